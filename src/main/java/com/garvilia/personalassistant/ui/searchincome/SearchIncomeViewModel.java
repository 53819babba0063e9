/*
 * Holds the filter state of an income search screen: the selected category, child category,
 * huodong and account ids, a huodong flag, and a date range from the 1st of the current month to
 * 23:59:59 today. The constructor fetches LiveData lists from the repository. Each set...IdNames
 * method turns one such list into parallel id and name lists with a leading 0 placeholder, and the
 * matching get...Index maps the stored id back to a position in them. refreshChildCategorys
 * re-queries child categories by swapping the source behind one long-lived MediatorLiveData.
 * Keyword history writes run on the disk IO executor.
 */
package com.garvilia.personalassistant.ui.searchincome;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchIncomeViewModel extends AndroidViewModel {

    //数据库
    private final Application mApp;
    /**
     * Taken from the Application cast to App, so the view model must be created with that
     * application class.
     */
    private final DataRepository mRepository;

    //分类
    private int mCategoryId = 0;
    /**
     * An id of 0 in these fields equals the placeholder id that each set...IdNames method inserts
     * at position 0, so an unset id selects that placeholder.
     */
    private int mChildCategoryId = 0;
    private boolean mCheckHuodong = false;
    private int mHuodongId = 0;
    private int mAccountId = 0;

    /**
     * Each id list pairs by position with the name list below it. They stay null until the
     * matching set method has run once, so the index getters must not be called before that.
     */
    private List<Integer> mCategoryIds;
    private List<String> mCategoryNames;
    private List<Integer> mChildCategoryIds;
    private List<String> mChildCategoryNames;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;
    private List<Integer> mAccountIds;
    private List<String> mAccountNames;
    private LiveData<List<IncomeCategoryEntity>> mCategorys;
    private LiveData<List<IncomeChildCategoryEntity>> mChildCategorys;
    /**
     * Created once and never replaced, so observers attach to it a single time while
     * refreshChildCategorys changes which repository LiveData feeds it.
     */
    private MediatorLiveData<List<IncomeChildCategoryEntity>> mMediatorChildCategorys = new MediatorLiveData<>();
    private LiveData<List<HuodongListItem>> mHuodongs;
    private LiveData<List<AccountEntity>> mAccounts;

    //搜索记录
    private String mSearchKeywordCategory = "income";
    private LiveData<List<SearchKeywordEntity>> mSearchKeywordList;

    //搜索日期范围
    private long mDateBegin = 0;
    private long mDateEnd = 0;

    public SearchIncomeViewModel(Application application) {
        super(application);
        mApp = application;
        mRepository = ((App)mApp).getRepository();

        //默认日期范围是本月1日到今天
        long temp_timestamp = System.currentTimeMillis();
        // For a call on the 15th of a month, begin is the timestamp for the 1st and end is the
        // 15th at 23:59:59, so the whole current day falls inside the range.
        mDateBegin = DateUtil.getTimeStamp(DateUtil.getYearOfDate(temp_timestamp),
                DateUtil.getMonthOfDate(temp_timestamp), 1);
        mDateEnd = DateUtil.getTimeStamp(DateUtil.getYearOfDate(temp_timestamp),
                DateUtil.getMonthOfDate(temp_timestamp), DateUtil.getDayOfDate(temp_timestamp),23,59,59);

        mCategorys = mRepository.loadAllIncomeCategorys();
        mHuodongs = mRepository.searchHuodongs("");
        mAccounts = mRepository.loadAllAccounts();

        //获取历史搜索记录
        mSearchKeywordList = mRepository.getSearchKeywords(mSearchKeywordCategory);
    }

    public int getCategoryId() {
        return mCategoryId;
    }
    public void setCategoryId(int category_id) {
        mCategoryId = category_id;
    }
    public int getChildCategoryId() {
        return mChildCategoryId;
    }
    public void setChildCategoryId(int childcategory_id) {
        mChildCategoryId = childcategory_id;
    }
    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }
    public void setCheckHuodong(boolean checkHuodong) {
        mCheckHuodong = checkHuodong;
    }
    public int getHuodongId() {
        return mHuodongId;
    }
    public void setHuodongId(int huodong_id) {
        mHuodongId = huodong_id;
    }
    public int getAccountId() {
        return mAccountId;
    }
    public void setAccountId(int account_id) {
        mAccountId = account_id;
    }
    public List<Integer> getCategoryIds() {
        return mCategoryIds;
    }
    public List<String> getCategoryNames() {
        return mCategoryNames;
    }
    public List<Integer> getChildCategoryIds() {
        return mChildCategoryIds;
    }
    public List<String> getChildCategoryNames() {
        return mChildCategoryNames;
    }
    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }
    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }
    public List<Integer> getAccountIds() {
        return mAccountIds;
    }
    public List<String> getAccountNames() {
        return mAccountNames;
    }
    public long getDateBegin() { return mDateBegin; }
    public void setDateBegin(long date_begin) { mDateBegin = date_begin; }
    public long getDateEnd() { return mDateEnd; }
    public void setDateEnd(long date_end) { mDateEnd = date_end; }

    /**
     * 返回分类列表中id等于CategoryId的item的index
     */
    public int getCategoryIndex() {
        // The index stays 0 when no entry matches, which falls back to the placeholder. The
        // Integer from the list is unboxed, so == compares values: with ids [0, 5, 9] and
        // mCategoryId 9 the method returns 2, and with mCategoryId 7 it returns 0.
        int index = 0;

        int categoryCount = mCategoryIds.size();
        for (int i = 0; i < categoryCount; i++) {
            if (mCategoryIds.get(i) == mCategoryId) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 返回分类列表中id等于ChildCategoryId的item的index
     */
    public int getChildCategoryIndex() {
        // Same lookup over the child category ids; 0 is returned when the id is absent, for
        // example after the list is rebuilt for another parent category.
        int index = 0;

        int childCategoryCount = mChildCategoryIds.size();
        for (int i = 0; i < childCategoryCount; i++) {
            if (mChildCategoryIds.get(i) == mChildCategoryId) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 返回活动列表中id等于HuodongId的item的index
     */
    public int getHuodongIndex() {
        // Same lookup over the huodong ids; an unmatched id yields the "无" entry at 0.
        int index = 0;

        int huodongCount = mHuodongIds.size();
        for (int i = 0; i < huodongCount; i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 返回账户列表中id等于AccountId的item的index
     */
    public int getAccountIndex() {
        // Same lookup over the account ids, with the same fallback to position 0.
        int index = 0;

        int accountCount = mAccountIds.size();
        for (int i = 0; i < accountCount; i++) {
            if (mAccountIds.get(i) == mAccountId) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 获取所有活动
     */
    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        // The lists are created once, then cleared and refilled in place, so a list reference
        // handed out earlier by a getter sees the new contents. The argument must be non-null,
        // since it is iterated directly.
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }
        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }
        mHuodongIds.clear();
        mHuodongSubjects.clear();

        for (HuodongListItem item: huodongs) {
            mHuodongIds.add(item.id);
            mHuodongSubjects.add(item.subject);
        }

        //补充一个0的选项，表示没有活动
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }

    /**
     * 获取所有账户
     */
    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }
    public void setAccountIdNames(List<AccountEntity> accounts) {
        if (mAccountIds == null) {
            mAccountIds = new ArrayList<>();
        }
        if (mAccountNames == null) {
            mAccountNames = new ArrayList<>();
        }
        mAccountIds.clear();
        mAccountNames.clear();

        for (AccountEntity item: accounts) {
            mAccountIds.add(item.getId());
            mAccountNames.add(item.getName());
        }

        //补充一个0的选项，表示没有账户
        mAccountIds.add(0, 0);
        mAccountNames.add(0, "无");
    }

    /**
     * 获取所有分类
     */
    public LiveData<List<IncomeCategoryEntity>> getCategorys() {
        return mCategorys;
    }
    public void setCategoryIdNames(List<IncomeCategoryEntity> categorys) {
        if (mCategoryIds == null) {
            mCategoryIds = new ArrayList<>();
        }
        if (mCategoryNames == null) {
            mCategoryNames = new ArrayList<>();
        }
        mCategoryIds.clear();
        mCategoryNames.clear();

        for (IncomeCategoryEntity item: categorys) {
            mCategoryIds.add(item.getId());
            mCategoryNames.add(item.getName());
        }

        //补充一个0的选项，表示一级账目默认分类-未分类
        mCategoryIds.add(0, 0);
        mCategoryNames.add(0, "未分类");
    }

    /**
     * 获取历史搜索记录
     */
    public LiveData<List<SearchKeywordEntity>> getSearchKeywords() {
        return mSearchKeywordList;
    }

    /**
     * 按当前一级分类id重新加载二级分类列表
     */
    public void refreshChildCategorys() {
        // Detaching the previous source first stops the old parent category's list from posting
        // into the mediator after the switch.
        mMediatorChildCategorys.removeSource(mChildCategorys);
        mChildCategorys = mRepository.getIncomeChildCategorys(mCategoryId);

        // The new source is attached only when the repository returned one.
        if (mChildCategorys != null) {
            mMediatorChildCategorys.addSource(mChildCategorys, value -> {
                // postValue hands each emission to the main thread asynchronously; if several
                // arrive before it runs, observers may see only the latest.
                mMediatorChildCategorys.postValue(value);
            });
        }
    }

    /**
     * 获取二级账目分类
     */
    public MediatorLiveData<List<IncomeChildCategoryEntity>> getChildCategorys() {
        return mMediatorChildCategorys;
    }
    public void setChildCategoryIdNames(List<IncomeChildCategoryEntity> childcategorys) {
        // Rebuilt in place like the other lists, with the "未分类" child placeholder at 0. It has to
        // run for each new child list before getChildCategoryIndex is used.
        if (mChildCategoryIds == null) {
            mChildCategoryIds = new ArrayList<>();
        }
        if (mChildCategoryNames == null) {
            mChildCategoryNames = new ArrayList<>();
        }

        mChildCategoryIds.clear();
        mChildCategoryNames.clear();

        for (IncomeChildCategoryEntity item: childcategorys) {
            mChildCategoryIds.add(item.getId());
            mChildCategoryNames.add(item.getName());
        }

        //补充一个0的选项，表示二级账目默认分类-未分类
        mChildCategoryIds.add(0, 0);
        mChildCategoryNames.add(0, "未分类");
    }

    /**
     * 插入要搜索关键字的历史记录
     * 后台线程执行
     */
    public void insertKeyword(String keyword) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            //查找该关键字以前的搜索记录
            String category = mSearchKeywordCategory;
            // The lookup by category and exact keyword returns its entity directly, so it is done
            // here, off the main thread.
            SearchKeywordEntity entity = mRepository.getSearchKeyword(category, keyword);

            if (entity == null) {
                //查询以前的搜索关键字表，获得最大的id
                int max_id = mRepository.getMaxSearchKeywordId();

                //插入一条历史搜索记录
                SearchKeywordEntity keyword_entity = new SearchKeywordEntity();
                // The id is one above the current maximum: with a highest stored id of 12, the new
                // record gets 13.
                keyword_entity.setId(max_id + 1);
                keyword_entity.setKeyword(keyword);
                keyword_entity.setCategory(category);
                keyword_entity.setDateSearch(System.currentTimeMillis());
                // Trimming for this category runs only after the insert, inside the same
                // background task, so it sees the new record.
                mRepository.insertSearchKeyword(keyword_entity);

                //从历史搜索记录中删除多余的记录
                mRepository.deleteExtraSearchKeywords(category);
            } else {
                //如果已经存在该关键字的搜索记录, 只更新关键字和日期
                entity.setKeyword(keyword);
                // An existing record keeps its id and category. Refreshing its search date adds no
                // row, so this path does no trimming.
                entity.setDateSearch(System.currentTimeMillis());
                mRepository.updateSearchKeyword(entity);
            }
        });
    }

    /**
     * 清空搜索历史记录
     * 后台线程执行
     */
    public void deleteKeywords() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Clears only the history of the category held in mSearchKeywordCategory.
            mRepository.deleteSearchKeywords(mSearchKeywordCategory);
        });
    }

    /**
     * create ignores the requested class and always returns a SearchIncomeViewModel through an
     * unchecked cast, so this factory suits only this view model.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection ConstantConditions
            return (T) new SearchIncomeViewModel(mApplication);
        }
    }
}
