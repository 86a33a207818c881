/*
 * Stacks a page's template sections vertically in a fixed order: banner, then each operate block,
 * then the flip view, then the slide group. Each section is added only when the model reports it
 * present. posType and posValue are passed to the banner and to every template, and each template
 * also gets its 1-based position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenmera.cpc.main.home.templates.models.TemplateInterfaceModel;
import com.fenmera.cpc.main.home.templates.models.TemplateItemModel;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class TemplateContainerView extends LinearLayout {


    private String posType;
    private String posValue;


    public TemplateContainerView(Context context, TemplateInterfaceModel model, String posType, String posValue) {
        super(context);
        this.posType = posType;
        // The pos fields must be set before addTemplates runs, because it reads them.
        this.posValue = posValue;

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 1, 0, 0);

        setOrientation(LinearLayout.VERTICAL);
        addTemplates(model);
    }


    private void addTemplates(TemplateInterfaceModel interfaceModel) {
        // A null model leaves the container empty.
        if (interfaceModel == null) return;

        if (interfaceModel.hasBanner()) {
            View banner = NativeTemplateFactory.createBanner(getContext(), interfaceModel.getBanner(), posType, posValue);
            addView(banner);
        }

        if (interfaceModel.hasOperate()) {
            ArrayList<TemplateItemModel> itemModels = interfaceModel.getOperate();
            for (int i = 0; i < itemModels.size(); i++) {
                TemplateItemModel item = itemModels.get(i);
                // Blocks the factory rejects are skipped, but the index still counts them. For
                // example, with blocks A, rejected B and C, block C gets index 3.
                TemplateBaseView template = NativeTemplateFactory.createTemplate(getContext(), item);
                if (template != null) {
                    template.setModelIndex(i+1);
                    template.setPosType(posType);
                    template.setPosValue(posValue);
                    addView(template);
                }
            }
        }

        if (interfaceModel.hasFlip()) {
            View flip = NativeTemplateFactory.createFlipView(getContext(), interfaceModel.getBroadcast());
            addView(flip);
        }

        if (interfaceModel.hasGroup()) {
            addView(NativeTemplateFactory.createGroupView(getContext(), interfaceModel.getSlide_group()));
        }
    }
}
