/*
 * Builds the home-page view for each kind of template block. createTemplate maps a template key to
 * its view class, while the other methods wrap banners, a flip list and a slide group.
 * createTemplate returns null for a null model or module list, an unknown key, the keys t4, t6 and
 * t7, or a module count that does not fit the key. Callers must therefore skip null results.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateBanner;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT1;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT10;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT11;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT12;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT2;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT3;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT5;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT8;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT9;
import com.fenmera.cpc.model.Banner;
import com.fenmera.cpc.model.FlipObject;
import com.fenmera.cpc.model.GroupObject;
import com.fenmera.cpc.view.FlipView;

import java.util.List;

/**
 * Native模板工厂
 */
public class NativeTemplateFactory {

    /**
     * The key is matched without regard to case. Each key needs a set module count: t1 takes 4 or
     * 5, t2 and t8 take 3, t3 takes 2, t5 and t10 take 4, t9 takes 1, and t11 and t12 take any
     * nonzero count. For example, a "T2" block with 4 modules yields null.
     */
    public static TemplateBaseView createTemplate(Context context, TemplateItemModel itemModel) {

        TemplateBaseView templateBaseView = null;
        if (itemModel == null || itemModel.module == null) return null;
        int moduleCounts = itemModel.module.size();
        // The key must be non-null, since toLowerCase is called on it directly.
        switch (itemModel.key.toLowerCase()) {
            case "t1":
                if (moduleCounts == 4 || moduleCounts == 5) {
                    templateBaseView = new NativeTemplateT1(context, itemModel);
                }
                break;
            case "t2":
                if (moduleCounts == 3) {
                    templateBaseView = new NativeTemplateT2(context, itemModel);
                }
                break;
            case "t3":
                if (moduleCounts == 2) {
                    templateBaseView = new NativeTemplateT3(context, itemModel);
                }
                break;
            case "t4":
                break;
            case "t5":
                if (moduleCounts == 4) {
                    templateBaseView = new NativeTemplateT5(context, itemModel);
                }
                break;
            case "t6":
                break;
            case "t7":
                break;
            case "t8":
                if (moduleCounts == 3) {
                    templateBaseView = new NativeTemplateT8(context, itemModel);
                }
                break;
            case "t9":
                if (moduleCounts == 1) {
                    templateBaseView = new NativeTemplateT9(context, itemModel);
                }
                break;
            case "t10":
                if (moduleCounts == 4) {
                    templateBaseView = new NativeTemplateT10(context, itemModel);
                }
                break;
            case "t11":
                if (moduleCounts > 0) {
                    templateBaseView = new NativeTemplateT11(context, itemModel);
                }
                break;
            case "t12":
                if (moduleCounts > 0) {
                    templateBaseView = new NativeTemplateT12(context, itemModel);
                }
                break;
        }
        return templateBaseView;
    }

    public static View createBanner(Context context, List<Banner> banners, String posType, String posValue) {
        return new NativeTemplateBanner(context, banners, posType, posValue);
    }

    public static FlipView createFlipView(Context context, FlipObject flipObject) {
        FlipView flipView = new FlipView(context);
        // FlipView receives its data through setFlipList after construction, not through its
        // constructor.
        flipView.setFlipList(flipObject);
        return flipView;
    }

    public static View createGroupView(Context context, GroupObject groupObject) {
        return new SlideGroupView(context, groupObject);
    }
}
