/*
 * Lets the user type a search keyword, or pick one from that category's recent history, and hands
 * it back to the calling activity as the "search_keyword" result. The category comes from the
 * intent and is used to pick the title and to scope the history. History is read, written and
 * cleared as tasks on the app's disk IO executor, so the UI thread does not wait on those
 * repository calls. The ten history views share one click listener. That listener copies the
 * matching list entry into the text box and then triggers the search button, so both paths end in
 * the same return-and-record step.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ActivitySearchBinding;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;

import java.util.List;

public class SearchActivity extends AppCompatActivity {
    private App mApp;
    private DataRepository mRepository;
    /**
     * Category key from the intent; it scopes every history read, write and delete in this
     * activity.
     */
    private String mCategory = "";
    /**
     * Time in milliseconds of the last accepted toolbar click, used by the one-second throttle in
     * onOptionsItemSelected.
     */
    private long mDateClickListItem = 0;
    private ActivitySearchBinding mBinding;
    /**
     * Filled by loadKeywords on the executor thread; positions 0 to 9 match the views
     * searchKeyword0 to searchKeyword9.
     */
    private List<SearchKeywordEntity> mSearchKeywordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (App) getApplication();
        mRepository = mApp.getRepository();

        mBinding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mCategory = getIntent().getStringExtra("category");  // huodong - 活动, note - 笔记, todo - 待办事项, finance - 记账

        // "deleteditem" gets the recycle-bin title; a category matching none of these branches
        // keeps the default action bar title.
        if(mCategory.equals("huodong")) {
            getSupportActionBar().setTitle(getString(R.string.search_huodong));
        }else if(mCategory.equals("note")) {
            getSupportActionBar().setTitle(getString(R.string.search_note));
        }else if(mCategory.equals("todo")) {
            getSupportActionBar().setTitle(getString(R.string.search_todo));
        }else if(mCategory.equals("finance")) {
            getSupportActionBar().setTitle(getString(R.string.search_finance));
        }else if(mCategory.equals("deleteditem")) {
            getSupportActionBar().setTitle(getString(R.string.search_recycle_bin));
        }

        // Runs asynchronously, so the history views are filled only once the repository query
        // returns.
        loadKeywords(mCategory);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable ic_goback = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
        getSupportActionBar().setHomeAsUpIndicator(ic_goback);

        mBinding.buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input that is empty or only spaces does nothing and the
                // activity stays open.
                String keyword = mBinding.searchKeyword.getText().toString().trim();
                if(keyword.length() > 0) {
                    Intent data = new Intent();
                    data.putExtra("search_keyword", keyword);
                    // The result must be set before finish() for the caller to receive RESULT_OK
                    // with the keyword extra.
                    setResult(RESULT_OK, data);

                    // insertKeyword only queues the write and returns at once, so finish() does
                    // not wait for the history to be saved.
                    insertKeyword(mCategory, keyword);

                    finish();
                }
            }
        });

        mBinding.imageDeleteKeywordHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete and the clearing of the bound list both run on the executor, in that
                // order, after the click returns.
                mApp.getAppExecutors().diskIO().execute(()->{
                    mRepository.deleteSearchKeywords(mCategory);
                    mBinding.setKeywordList(null);  // 清空搜索历史
                });
            }
        });

        // The listener tells the ten views apart by id, not by a separate listener per view.
        mBinding.searchKeyword0.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword1.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword2.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword3.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword4.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword5.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword6.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword7.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword8.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword9.setOnClickListener(keywordOnClickListener);
    }

    /**
     * When the keyword already exists for the category, it keeps its row and gets a fresh search
     * time. Otherwise a new row is inserted, and deleteExtraSearchKeywords runs for the category
     * right after the insert.
     */
    private void insertKeyword(String category, String keyword) {
        mApp.getAppExecutors().diskIO().execute(()->{
            SearchKeywordEntity searchKeyword = mRepository.getSearchKeyword(category, keyword);
            if(searchKeyword == null) {
                // The new id is one past the current maximum; for example, a maximum of 7 gives
                // the new row id 8.
                int maxId = mRepository.getMaxSearchKeywordId();

                SearchKeywordEntity searchKeywordEntity = new SearchKeywordEntity();
                searchKeywordEntity.setId(maxId + 1);
                searchKeywordEntity.setKeyword(keyword);
                searchKeywordEntity.setCategory(mCategory);
                searchKeywordEntity.setDateSearch(System.currentTimeMillis());

                mRepository.insertSearchKeyword(searchKeywordEntity);
                mRepository.deleteExtraSearchKeywords(mCategory);
            } else {
                searchKeyword.setKeyword(keyword);
                searchKeyword.setDateSearch(System.currentTimeMillis());
                mRepository.updateSearchKeyword(searchKeyword);
            }
        });
    }

    private void loadKeywords(String category) {
        mApp.getAppExecutors().diskIO().execute(()->{
            mSearchKeywordList = mRepository.loadSearchKeywords(category);
            mBinding.setKeywordList(mSearchKeywordList);
        });
    }

    View.OnClickListener keywordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts at 0 and no case handles search_keyword0, so that view, and any id not
            // listed, selects the first entry.
            int clickedKeywordIndex = 0;

            switch(v.getId()) {
                case R.id.search_keyword1:
                    clickedKeywordIndex = 1;
                    break;
                case R.id.search_keyword2:
                    clickedKeywordIndex = 2;
                    break;
                case R.id.search_keyword3:
                    clickedKeywordIndex = 3;
                    break;
                case R.id.search_keyword4:
                    clickedKeywordIndex = 4;
                    break;
                case R.id.search_keyword5:
                    clickedKeywordIndex = 5;
                    break;
                case R.id.search_keyword6:
                    clickedKeywordIndex = 6;
                    break;
                case R.id.search_keyword7:
                    clickedKeywordIndex = 7;
                    break;
                case R.id.search_keyword8:
                    clickedKeywordIndex = 8;
                    break;
                case R.id.search_keyword9:
                    clickedKeywordIndex = 9;
                    break;
            }

            // callOnClick runs the search button's handler. That handler returns this keyword,
            // refreshes its history time and finishes the activity.
            mBinding.searchKeyword.setText(mSearchKeywordList.get(clickedKeywordIndex).getKeyword());
            mBinding.buttonSearch.callOnClick();    // 执行搜索
        }
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long tickCurrent = System.currentTimeMillis();

        // A click less than 1000 ms after the last accepted one is dropped without resetting the
        // timer. For example, with the last click at 5000, a click at 5600 is ignored and one at
        // 6100 is accepted.
        if(tickCurrent - mDateClickListItem < 1000) {
            return false;   // 必须在至少间隔1秒后才能执行onOptionsItemSelected方法
        }else {
            mDateClickListItem = tickCurrent;                   // 重新计时
        }

        switch (item.getItemId()) {
            // Up closes the activity without calling setResult, so the caller gets
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
