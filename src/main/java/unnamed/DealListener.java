/*
 * Callback for a tapped deal or its remind button, each call passing the deal's list position.
 */
package unnamed;

import com.fenmera.cpc.model.ItemDeal;

public interface DealListener {

    void onDealSelected(ItemDeal deal, int position);

    void onRemindClick(ItemDeal deal, int position);
}
