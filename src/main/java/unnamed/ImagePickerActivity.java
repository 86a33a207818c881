package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmera.cpc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to max_select_count pictures of the device (select_count_mode 1: several, 0: one) from
 * a grid, filtered by folder; a tap on a picture shows it large, its check mark selects it. The
 * result extra select_result holds the chosen paths.
 */
public class ImagePickerActivity extends BaseActivity implements ImageGridAdapter.OnImageClickListener {
    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 100;

    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static List<ImageItem> selectedImages = new ArrayList<>();

    private int maxCount;
    private boolean multiMode;
    private ImageGridAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private final List<ImageItem> allImages = new ArrayList<>();
    private final List<ImageFolder> folders = new ArrayList<>();
    private Button commitButton;
    private TextView categoryButton;
    private ListView folderList;
    private File cameraFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector_photo_grid);
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        multiMode = getIntent().getIntExtra("select_count_mode", 1) == 1;
        boolean showCamera = getIntent().getBooleanExtra("show_camera", true);

        selectedPaths = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(this, showCamera, 3);
        imageAdapter.setShowCheckmark(multiMode);
        imageAdapter.setOnImageClickListener(this);
        selectedImages = imageAdapter.selectedImages;
        folderAdapter = new FolderAdapter(this);

        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(imageAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem image = imageAdapter.getImage(position);
                if (image == null) {
                    openCamera();
                } else if (!multiMode) {
                    onImageClick(image, position);
                } else {
                    int index = imageAdapter.images.indexOf(image);
                    new PhotoPagerDialog(ImagePickerActivity.this, index, imageAdapter, maxCount, imageAdapter.images).show();
                }
            }
        });
        commitButton = (Button) findViewById(R.id.commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        folderList = (ListView) findViewById(R.id.folder_list);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectFolder(position);
            }
        });
        categoryButton = (TextView) findViewById(R.id.category_btn);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        loadImages();
        updateCommitButton();
    }

    /** Reads the device's pictures, newest first, and groups them by folder. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                addImage(new ImageItem(path, cursor.getString(1), cursor.getLong(2)));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        imageAdapter.setImages(allImages);
        folderAdapter.setFolders(folders);
    }

    void addImage(ImageItem image) {
        allImages.add(image);
        File dir = new File(image.path).getParentFile();
        ImageFolder folder = new ImageFolder();
        folder.path = dir == null ? "" : dir.getAbsolutePath();
        int index = folders.indexOf(folder);
        if (index < 0) {
            folder.name = dir == null ? "" : dir.getName();
            folder.cover = image;
            folder.images = new ArrayList<>();
            folders.add(folder);
        } else {
            folder = folders.get(index);
        }
        folder.images.add(image);
    }

    private void selectFolder(int position) {
        folderAdapter.setSelectedPosition(position);
        ImageFolder folder = folderAdapter.getFolder(position);
        imageAdapter.setImages(folder == null ? allImages : folder.images);
        imageAdapter.setSelectedPaths(selectedPaths);
        categoryButton.setText(folder == null ? getString(R.string.folder_all) : folder.name);
        folderList.setVisibility(View.GONE);
    }

    /** The check mark of a picture: selects or unselects it, up to maxCount. */
    @Override
    public void onImageClick(ImageItem item, int position) {
        if (!multiMode) {
            selectedPaths.clear();
            selectedPaths.add(item.path);
            finishWithResult();
            return;
        }
        if (selectedPaths.contains(item.path)) {
            selectedPaths.remove(item.path);
        } else if (selectedPaths.size() >= maxCount) {
            new ExceedMaxImagesDialog(this, maxCount).show();
            return;
        } else {
            selectedPaths.add(item.path);
        }
        imageAdapter.toggleSelection(item);
        updateCommitButton();
    }

    private void updateCommitButton() {
        int count = selectedPaths.size();
        commitButton.setEnabled(count > 0);
        commitButton.setText(count > 0
                ? String.format("%s(%d/%d)", getString(R.string.action_done), count, maxCount)
                : getString(R.string.action_done));
    }

    private void finishWithResult() {
        if (selectedPaths.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        new File(CameraUtil.uploadPicDir).mkdirs();
        cameraFile = new File(CameraUtil.uploadPicDir, CameraUtil.generateImageFileName());
        Uri uri = FileUtils.getImageContentUri(this, "com.huibotj.hui800cpsandroid.fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
            if (!multiMode) {
                selectedPaths.clear();
            }
            if (selectedPaths.size() < maxCount) {
                selectedPaths.add(cameraFile.getAbsolutePath());
            }
            finishWithResult();
        }
    }
}
