package unnamed;

import android.content.Context;

import com.fenmera.cpc.main.activity.DealTaoBaoWebActivity;
import com.fenmera.cpc.model.ItemDeal;

/**
 * Opens a deal's own page (view types 0, 3, 7 and 8 of the deal lists).
 */
public class DealClickHandler {

    private final Context context;

    public DealClickHandler(Context context) {
        this.context = context;
    }

    public void onDealClick(ItemDeal deal) {
        DealTaoBaoWebActivity.start(context, deal);
    }
}
