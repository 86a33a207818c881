/*
 * Groups the presenter and view interfaces of a search keyword screen. The presenter counts down
 * to an end time given as a string, and the view shows the text it is given.
 */
package unnamed;

public class SearchKeywordContract {

    /**
     * Presenter 层
     */
    public  interface SearchKeywordPresenter extends Callbacks.Callback{

        void countDownTo(String endTime);

    }

    /**
     * View 层
     */
    public interface SearchKeywordView extends Callbacks.ValueCallback2<SearchKeywordPresenter>{

        void showText(CharSequence text);

    }
}
