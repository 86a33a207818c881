package unnamed;

/**
 * Page-view and page-exchange (tap that leaves the page) records, handed to ExposeTracker.
 */
public class ExposeTracker2 {

    public static void trackPageView(String posType, String posValue, String modelName, int itemIndex, String modelId, int modelIndex) {
        ExposeTracker.onEvent(AppHelper.buildExposeBean(posType, posValue, modelName, itemIndex, modelId, modelIndex, "page_view"));
    }

    public static void trackPageExchange(String posType, String posValue, String modelName, int itemIndex, String modelId, int modelIndex) {
        ExposeTracker.onEvent2(AppHelper.buildExposeBean(posType, posValue, modelName, itemIndex, modelId, modelIndex, " page_exchange"));
    }
}
