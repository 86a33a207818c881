/*
 * Base vertical view for one home-page template block. Subclasses either inflate their own layout
 * or call showModules to build a grid of module images, and taps end in onModuleClick or
 * handleItemClick. Both click paths first report a page-exchange event carrying the block's
 * tracking fields (posType, posValue, modelName, modelIndex) and then open the target. The
 * tracking fields have defaults and are overwritten through the setters, which
 * TemplateContainerView calls after creating the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlavik.cd.statistic.expose.ExposeBean;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;
import com.fenmera.cpc.model.event.ToShopEvent;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class TemplateBaseView extends LinearLayout {
    /**
     * Position of the block on the page, reported as modelIndex. TemplateContainerView sets it to
     * a 1-based value.
     */
    int modelIndex = 1;
    private String modelName = "operation";
    private String posType = "chome";
    private String posValue = "chome";


    public TemplateBaseView(Context context) {
        super(context);
    }


    /**
     * Inflates into this view, then sets full width and a starting height of zero.
     */
    protected void inflateLayout(Context context, int layoutId) {
        LayoutInflater.from(context).inflate(layoutId, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setBackgroundResource(R.color.white);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Lays the block's module pictures out in rows of the given number of columns, each opening
     * its module on tap; the block takes the model's height and background.
     */
    protected void showModules(Context context, final TemplateItemModel model, int columns) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = null;
        for (int i = 0; i < model.module.size(); i++) {
            // columns must be positive. A new row starts every columns items, and each row has
            // weight 1 so the rows share the block's height. For example, 5 modules in 2 columns
            // give rows of 2, 2 and 1, and the single last image fills its whole row because it is
            // the only weighted child there.
            if (i % columns == 0) {
                row = new LinearLayout(context);
                addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            // The index is copied into a final local so each listener opens its own module.
            final int index = i;
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onModuleClick(model.module.get(index), index);
                }
            });
            row.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // Glide loads each pic into its image asynchronously.
            Glide.with(context).load(model.module.get(i).pic).into(image);
        }
        ViewUtils.setViewHeight(model.height, this);
        ViewUtils.setBackgroundColor(model.bg_color, this);
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public void setPosValue(String posValue) {
        this.posValue = posValue;
    }

    public void setModelIndex(int modelIndex) {
        this.modelIndex = modelIndex;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Reports index exactly as given, with no +1 unlike onModuleClick, then opens url unless it is
     * empty. The subscription URL goes to a SubscriptionHolder, which requires the view's context
     * to be an Activity.
     */
    protected void handleItemClick(String url, int index, String modelId) {
        ExposeBean bean = new ExposeBean();
        bean.posType = posType;
        bean.posValue = posValue;
        bean.modelname = modelName;
        bean.modelItemIndex = index + "";
        bean.modelId = modelId;
        bean.modelIndex = modelIndex + "";
        bean.visit_type = " page_exchange";
        ExposeTracker.onPageExchange(bean);

        if (!TextUtils.isEmpty(url)) {
            if (url.equals(UrlConstants.subscriptionUrl)) {
                new SubscriptionHolder((Activity) getContext()).release();
            } else
                SchemeRouter.open(getContext(), url);
        }
    }

    /**
     * Reports moduleIndex + 1, so the first module is item 1, then picks one target in order. Type
     * "1" posts a ToShopEvent with the url and current pid. Otherwise a non-empty, registered
     * scheme_url is opened; otherwise the subscription URL releases a SubscriptionHolder;
     * otherwise a non-empty url is opened. A null module does nothing, not even tracking.
     */
    public void onModuleClick(TemplateItemModel.Module module, int moduleIndex) {
        if (module != null) {
            ExposeBean bean = new ExposeBean();
            bean.posType = posType;
            bean.posValue = posValue;
            bean.modelname = modelName;
            bean.modelItemIndex = moduleIndex + 1 + "";
            bean.modelId = module.id;
            bean.modelIndex = modelIndex + "";
            bean.visit_type = " page_exchange";
            ExposeTracker.onPageExchange(bean);

            if ("1".equals(module.type)) {
                EventBus.getDefault().post(new ToShopEvent(module.url, SessionManager.getInstance().getPid()));

            } else if (!TextUtils.isEmpty(module.scheme_url) && SchemeRouter.isRegisteredScheme(module.scheme_url)) {
                SchemeRouter.open(getContext(), module.scheme_url);

            } else if (UrlConstants.subscriptionUrl.equals(module.url)) {
                new SubscriptionHolder((Activity) getContext()).release();

            } else if (!TextUtils.isEmpty(module.url)) {
                SchemeRouter.open(getContext(), module.url);

            }
        }
    }
}
