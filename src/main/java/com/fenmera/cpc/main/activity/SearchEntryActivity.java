/*
 * Turns a keyword into a search whether it is typed, picked from the hot-word tags or picked from
 * the history tags. Every path ends in search(), which trims the word, records it in the history
 * and opens SearchResultActivity. The history is one preference string of words joined by
 * newlines. The static readHistory and addHistory read and write it, and showHistory rebuilds the
 * history tags from it after each change. Hot words are fetched once in onCreate on an io thread
 * and delivered on the main thread, and their section stays hidden unless at least one non-empty
 * word arrives.
 */
package com.fenmera.cpc.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.resp.HotSearchWordsResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.ApiManager;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.PreferencesManager;

/**
 * Search entry: hot words from /api/hot_search_words and the search history (kept in preferences,
 * newest first) as tags; a tag, the search button or the keyboard's search key opens the results.
 */
public class SearchEntryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key under which the whole history is stored as a single newline-joined string.
     */
    static final String HISTORY_KEY = "search_history";
    /**
     * Upper bound on stored history words; addHistory drops the oldest ones beyond it, e.g. an
     * eleventh word pushes out the last of ten.
     */
    private static final int HISTORY_MAX = 10;

    ImageButton mBackIb;
    EditText mContentEt;
    ImageView mDeleteTextIv;
    TextView mSearchTv;
    ScrollView mContentLeftSv;
    TagContainerLayout mAllSearchTag;
    TagContainerLayout mHistoryTag;
    ImageView mDeleteHistoryIv;
    TextView mAllSearchTitleTv;
    LinearLayout mHistoryTitleLL;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchEntryActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_entry);
        // Binding has to come before every view access below.
        ButterKnife.bind(this);

        // One listener serves both tag groups, so tapping a hot word and tapping a history word
        // behave exactly alike.
        TagContainerLayout.OnTagClickListener tagListener = new TagContainerLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                search(text);
            }
        };
        mAllSearchTag.setOnTagClickListener(tagListener);
        mHistoryTag.setOnTagClickListener(tagListener);
        // Starts hidden because the input is empty at creation; afterTextChanged keeps it in step
        // from then on.
        mDeleteTextIv.setVisibility(View.GONE);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mDeleteTextIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mContentEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // History comes from preferences and is shown before the network request, so it appears
        // without waiting.
        showHistory();
        loadHotWords();
    }

    private void loadHotWords() {
        // The hot-word title and tags stay hidden until a response with at least one usable word
        // arrives, so a failure or an empty list leaves the section invisible.
        mAllSearchTitleTv.setVisibility(View.GONE);
        mAllSearchTag.setVisibility(View.GONE);
        // subscribeOn moves the request to an io thread and observeOn brings the result back to
        // the main thread, where the views are touched.
        subscriptions.add(ApiManager.getInstance().getDealApi().getHotSearchWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotSearchWordsResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only reported; the hot-word section stays hidden.
                        ErrorReporter.report(e);
                    }

                    @Override
                    public void onNext(HotSearchWordsResp resp) {
                        List<String> words = new ArrayList<>();
                        // An unsuccessful response or null data gives an empty list, and null or
                        // empty contents are skipped, e.g. words with contents "a", "" and null
                        // give the single tag "a".
                        if (resp.isSuccess() && resp.getData() != null) {
                            for (HotSearchWordsResp.SearchWord word : resp.getData()) {
                                if (!TextUtils.isEmpty(word.getContent())) words.add(word.getContent());
                            }
                        }
                        if (!words.isEmpty()) {
                            mAllSearchTag.setTags(words);
                            mAllSearchTitleTv.setVisibility(View.VISIBLE);
                            mAllSearchTag.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * An absent or empty stored value gives an empty list rather than one empty word, because
     * splitting "" would yield [""]; the list is a fresh ArrayList that callers may change.
     */
    static List<String> readHistory() {
        String saved = PreferencesManager.getInstance().getString(HISTORY_KEY);
        List<String> words = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) words.addAll(Arrays.asList(saved.split("\n")));
        return words;
    }

    /** Puts the word first, drops its older copy and keeps the newest HISTORY_MAX words. */
    static void addHistory(String word) {
        List<String> words = readHistory();
        // remove(Object) drops the first equal entry, so adding "a" to the history [b, a, c] gives
        // [a, b, c] without a duplicate.
        words.remove(word);
        words.add(0, word);
        while (words.size() > HISTORY_MAX) words.remove(words.size() - 1);
        PreferencesManager.getInstance().putString(HISTORY_KEY, TextUtils.join("\n", words));
    }

    private void showHistory() {
        List<String> words = readHistory();
        // setTags replaces the previous tags, so this can run after every history change.
        mHistoryTag.setTags(words);
        // The title row and the tags share one visibility, so the header never shows above an
        // empty list.
        int visibility = words.isEmpty() ? View.GONE : View.VISIBLE;
        mHistoryTitleLL.setVisibility(visibility);
        mHistoryTag.setVisibility(visibility);
    }

    /** An empty word is not searched. */
    private void search(String word) {
        // Null becomes empty and surrounding spaces are dropped, so "  shoes " is stored and
        // searched as "shoes", while blank input does nothing.
        String keyword = word == null ? "" : word.trim();
        if (TextUtils.isEmpty(keyword)) return;
        addHistory(keyword);
        // The history tags are rebuilt before leaving, so they are current when the user comes
        // back.
        showHistory();
        SearchResultActivity.start(this, keyword);
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids other than these four are ignored.
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.delete_text_iv:
                // Clearing the text fires afterTextChanged, which hides this delete icon again.
                mContentEt.setText("");
                break;
            case R.id.search_tv:
                search(mContentEt.getText().toString());
                break;
            case R.id.delete_history_iv:
                // The whole history key is removed; showHistory then reads an empty list and hides
                // the section.
                PreferencesManager.getInstance().remove(HISTORY_KEY);
                showHistory();
                break;
        }
    }
}
