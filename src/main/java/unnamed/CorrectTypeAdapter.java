/*
 * Lists correction types as selectable labels and highlights the chosen one. Each label is gray
 * with dark text, except the labels whose text equals the selected entry, which are red with white
 * text.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.fenmera.cpc.R;

import java.util.List;

public class CorrectTypeAdapter extends BaseItemAdapter<String, BaseItemHolder> {


    /**
     * -1 means no type is selected, so every label is drawn gray.
     */
    private int selectedIndex = -1;

    public CorrectTypeAdapter(List<String> data) {
        super(R.layout.item_correct_type, data);
    }

    @Override
    protected void convert(BaseItemHolder helper, String item) {
        helper.setText(R.id.tv_type, item);

        TextView tvType = helper.getView(R.id.tv_type);

        if (selectedIndex == -1) {
            tvType.setBackgroundResource(R.drawable.shape_rect_correct_gray);
            tvType.setTextColor(Color.parseColor("#2B2929"));
        } else if (item.equals(getData().get(selectedIndex))) {
            tvType.setBackgroundResource(R.drawable.shape_rect_correct_red);
            tvType.setTextColor(Color.WHITE);
        } else {
            tvType.setBackgroundResource(R.drawable.shape_rect_correct_gray);
            tvType.setTextColor(Color.parseColor("#2B2929"));
        }

    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The whole list is redrawn so that the old highlight is removed and the new one is drawn
        // in one pass.
        notifyDataSetChanged();
    }
}
