/*
 * Holds the choices for moving finance records from one category and child category to another,
 * with an optional date range and an optional Huodong filter, and feeds the picker lists shown on
 * screen. Each category list is reloaded in three steps: the old source is removed from its
 * MediatorLiveData, a fresh LiveData is fetched from DataRepository on the disk executor, and it
 * is re-attached on the main executor. Observers of the mediators pass the lists to the
 * set...IdNames methods. Those methods build parallel id and name lists, each headed by an id of 0
 * for a "none" entry, and the index getters look up the selected ids in them.
 * refreshRecordsAffectedCount posts how many records match the current filters, and changeCategory
 * applies the move while blocking its caller until the database work is done.
 */
package com.garvilia.personalassistant.ui.changefinancecategory;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * All selection fields are plain fields with no locking. They are read on disk-executor threads
 * inside refreshRecordsAffectedCount and changeCategory, so the values used are the ones present
 * when those tasks run.
 */
public class ChangeFinanceCategoryViewModel extends AndroidViewModel
{
    /**
     * Log tag used only when addSource throws in one of the mediatorLiveDataAddSource methods.
     */
    private final String TAG = "garvilia_log";
    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * Passed to loadFinanceCategorys, so a change made through setFinanceType only shows up after
     * the next refreshCategorys.
     */
    private int mFinanceType = 0;
    private LiveData<List<FinanceCategoryEntity>> mCategorys = new MutableLiveData<>();
    /**
     * An id of 0 matches the "none" entry that the set...IdNames methods put at index 0 of each id
     * list.
     */
    private int mOriginalCategoryId = 0;
    private int mNewCategoryId = 0;
    /**
     * Starts as an empty MutableLiveData so that refreshOriginalChildCategorys always has an
     * object to pass to removeSource before the first real list is loaded.
     */
    private LiveData<List<FinanceChildCategoryEntity>> mOriginalChildCategorys = new MutableLiveData<>();
    private int mOriginalChildCategoryId = 0;
    private LiveData<List<FinanceChildCategoryEntity>> mNewChildCategorys = new MutableLiveData<>();
    private int mNewChildCategoryId = 0;
    private LiveData<List<HuodongListItem>> mHuodongs;
    /**
     * The three mediators are the objects the UI observes. They keep the same identity while their
     * underlying sources are swapped, so observers never need to re-subscribe.
     */
    private MediatorLiveData<List<FinanceCategoryEntity>> mMediatorCategorys = new MediatorLiveData<>();
    private MediatorLiveData<List<FinanceChildCategoryEntity>> mMediatorOriginalChildCategorys = new MediatorLiveData<>();
    private MediatorLiveData<List<FinanceChildCategoryEntity>> mMediatorNewChildCategorys = new MediatorLiveData<>();
    /**
     * Receives the affected-record count from refreshRecordsAffectedCount, either 0 or a database
     * count, always through postValue.
     */
    private MutableLiveData<Long> mMutableRecordsAffectedCount = new MutableLiveData<>();
    /**
     * Sent to the repository as 1 or 0 rather than as a boolean.
     */
    private boolean mCheckDuration = false; //默认不勾选时间段参数
    /**
     * Both timestamps get their defaults in the constructor and are passed to the repository on
     * every count and change call, whether or not the duration box is checked.
     */
    private long mDateBegin = 0;
    private long mDateEnd = 0;
    private boolean mCheckHuodong = false; //默认不勾选活动参数
    private int mHuodongId = 0;
    /**
     * Each id list is null until its matching set...IdNames call. Each name list runs in parallel
     * with its id list, index for index.
     */
    private List<Integer> mCategoryIds;
    private List<String> mCategoryNames;
    private List<Integer> mOriginalChildCategoryIds;
    private List<String> mOriginalChildCategoryNames;
    private List<Integer> mNewChildCategoryIds;
    private List<String> mNewChildCategoryNames;
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;

    /**
     * 构造ViewModel
     * @param application 应用程序实例
     * @param financeType 财务收支记录类型
     * @param categoryId 财务收支记录的分类ID
     * @param childCategoryId 财务收支记录的子分类ID
     */
    public ChangeFinanceCategoryViewModel(Application application,
                                          final int financeType,
                                          final int categoryId,
                                          final int childCategoryId)
    {
        super(application);

        // Kept so the executors can be reached through the App cast in the refresh and change
        // methods.
        mApp = application;

        // The cast assumes the Application subclass is App; any other Application fails here with
        // ClassCastException.
        mRepository = ((App) application).getRepository();
        mFinanceType = financeType;
        mOriginalCategoryId = categoryId;
        mOriginalChildCategoryId = childCategoryId;

        //默认时间段：本月1日到今天23:59:59
        long date = System.currentTimeMillis();
        mDateBegin = DateUtil.getTimeStamp(DateUtil.getYearOfDate(date), DateUtil.getMonthOfDate(date), 1);
        mDateEnd = DateUtil.getTimeStamp(DateUtil.getYearOfDate(date), DateUtil.getMonthOfDate(date), DateUtil.getDayOfDate(date), 23, 59, 59);

        // Set before the fragment observes it; Room runs the query on its own executor.
        mHuodongs = mRepository.searchHuodongs("");

        //异步查询数据源
        ((App) application).getAppExecutors().diskIO().execute(() -> {
            // mCategorys is replaced on a disk thread, and until then it holds an empty
            // MutableLiveData. This load does not attach it to mMediatorCategorys; only
            // refreshCategorys does that.
            mCategorys = mRepository.loadFinanceCategorys(mFinanceType);
        });
    }

    /**
     * 获取财务收支记录类型
     * @return 财务收支记录类型
     */
    public int getFinanceType() {
        return mFinanceType;
    }

    /**
     * 设置财务收支记录类型
     * @param type 财务收支记录类型
     */
    public void setFinanceType(int type) {
        // Only changes what the next refreshCategorys loads; the current category list stays as it
        // is.
        mFinanceType = type;
    }

    /**
     * 获取'原财务收支分类ID'
     * @return '原财务收支分类ID'
     */
    public int getOriginalCategoryId() {
        return mOriginalCategoryId;
    }

    /**
     * 设置'原财务收支分类ID'
     * @param categoryId '原财务收支分类ID'
     */
    public void setOriginalCategoryId(int categoryId) {
        mOriginalCategoryId = categoryId;
    }

    /**
     * 获取'原财务收支子分类ID'
     * @return '原财务收支子分类ID'
     */
    public int getOriginalChildCategoryId() {
        return mOriginalChildCategoryId;
    }

    /**
     * 设置'原财务收支子分类ID'
     * @param childCategoryId '原财务收支子分类ID'
     */
    public void setOriginalChildCategoryId(int childCategoryId) {
        mOriginalChildCategoryId = childCategoryId;
    }

    /**
     * 获取'新财务收支分类ID'
     * @return '新财务收支分类ID'
     */
    public int getNewCategoryId() {
        return mNewCategoryId;
    }

    /**
     * 设置'新财务收支分类ID'
     * @param categoryId '新财务收支分类ID'
     */
    public void setNewCategoryId(int categoryId) {
        // Setting this does not reload anything. The new child-category list changes only when
        // refreshNewChildCategorys runs, and the count only when refreshRecordsAffectedCount runs.
        mNewCategoryId = categoryId;
    }

    /**
     * 获取'新财务收支子分类ID'
     * @return '新财务收支子分类ID'
     */
    public int getNewChildCategoryId() {
        return mNewChildCategoryId;
    }

    /**
     * 设置'新财务收支子分类ID'
     * @param childCategoryId '新财务收支子分类ID'
     */
    public void setNewChildCategoryId(int childCategoryId) {
        mNewChildCategoryId = childCategoryId;
    }

    /**
     * 返回是否勾选时间段选项
     */
    public boolean getCheckDuration() {
        return mCheckDuration;
    }

    /**
     * 勾选时间段选项
     * @param checked 是否勾选时间段选项
     */
    public void setCheckDuration(boolean checked) {
        // Read later by refreshRecordsAffectedCount and changeCategory, which turn it into a 1/0
        // flag.
        mCheckDuration = checked;
    }

    /**
     * 获取开始日期时间戳
     * @return 开始日期时间戳
     */
    public long getDateBegin() {
        return mDateBegin;
    }

    /**
     * 设置开始日期时间戳
     * @param dateBegin 开始日期时间戳
     */
    public void setDateBegin(long dateBegin) {
        mDateBegin = dateBegin;
    }

    /**
     * 获取结束日期时间戳
     * @return 结束日期时间戳
     */
    public long getDateEnd() {
        return mDateEnd;
    }

    /**
     * 设置结束日期时间戳
     * @param dateEnd 结束日期时间戳
     */
    public void setDateEnd(long dateEnd) {
        mDateEnd = dateEnd;
    }

    /**
     * 返回是否勾选活动选项
     */
    public boolean getCheckHuodong() {
        return mCheckHuodong;
    }

    /**
     * 勾选活动选项
     * @param checked 是否勾选活动选项
     */
    public void setCheckHuodong(boolean checked) {
        // Read later by refreshRecordsAffectedCount and changeCategory, which turn it into a 1/0
        // flag for the repository.
        mCheckHuodong = checked;
    }

    /**
     * 获取活动ID
     * @return 活动ID
     */
    public int getHuodongId() {
        return mHuodongId;
    }

    /**
     * 设置活动ID
     * @param huodongId 活动ID
     */
    public void setHuodongId(int huodongId) {
        mHuodongId = huodongId;
    }

    /**
     * 获取收支分类ID列表
     * @return 收支分类ID列表
     */
    public List<Integer> getCategoryIds()
    {
        // Returns the same list object that setCategoryIdNames clears and refills, so a reference
        // kept earlier sees later refreshes.
        return mCategoryIds;
    }

    /**
     * 获取收支分类名称列表
     * @return 收支分类名称列表
     */
    public List<String> getCategoryNames()
    {
        return mCategoryNames;
    }

    /**
     * 获取原收支子分类ID列表
     * @return 原收支子分类ID列表
     */
    public List<Integer> getOriginalChildCategoryIds()
    {
        return mOriginalChildCategoryIds;
    }

    /**
     * 获取原收支子分类名称列表
     * @return 原收支子分类名称列表
     */
    public List<String> getOriginalChildCategoryNames()
    {
        return mOriginalChildCategoryNames;
    }

    /**
     * 获取新收支子分类ID列表
     * @return 新收支子分类ID列表
     */
    public List<Integer> getNewChildCategoryIds()
    {
        return mNewChildCategoryIds;
    }

    /**
     * 获取新收支子分类名称列表
     * @return 新收支子分类名称列表
     */
    public List<String> getNewChildCategoryNames()
    {
        return mNewChildCategoryNames;
    }

    /**
     * 获取活动ID列表
     * @return 活动ID列表
     */
    public List<Integer> getHuodongIds()
    {
        return mHuodongIds;
    }

    /**
     * 获取活动主题列表
     * @return 活动主题列表
     */
    public List<String> getHuodongSubjects()
    {
        return mHuodongSubjects;
    }

    /**
     * 根据原收支分类ID获取对应的分类号
     * @return 分类号
     */
    public int getOriginalCategoryIndex()
    {
        // Linear search that falls back to 0, the "none" entry, when the id is absent. For
        // example, ids [0, 5, 9] give index 2 for id 9 and index 0 for id 7. setCategoryIdNames
        // must run first, or mCategoryIds is null.
        int index = 0;

        int size = mCategoryIds.size();
        for(int i = 0; i < size; i++)
        {
            // The Integer element is unboxed to int here, so the ids are compared by value.
            if(mCategoryIds.get(i) == mOriginalCategoryId)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 根据新收支分类ID获取对应的分类号
     * @return 分类号
     */
    public int getNewCategoryIndex()
    {
        // Same search as getOriginalCategoryIndex but for mNewCategoryId, which also starts at 0
        // and so maps to the "none" row.
        int index = 0;

        int size = mCategoryIds.size();
        for(int i = 0; i < size; i++)
        {
            if(mCategoryIds.get(i) == mNewCategoryId)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 根据原收支子分类ID获取对应的分类号
     * @return 分类号
     */
    public int getOriginalChildCategoryIndex()
    {
        // Requires setOriginalChildCategoryIdNames to have run; an id not in the current child
        // list maps to row 0.
        int index = 0;

        int size = mOriginalChildCategoryIds.size();
        for(int i = 0; i < size; i++)
        {
            if(mOriginalChildCategoryIds.get(i) == mOriginalChildCategoryId)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 根据新收支子分类ID获取对应的分类号
     * @return 分类号
     */
    public int getNewChildCategoryIndex()
    {
        // Requires setNewChildCategoryIdNames to have run; an id not in the current child list
        // maps to row 0.
        int index = 0;

        int size = mNewChildCategoryIds.size();
        for(int i = 0; i < size; i++)
        {
            if(mNewChildCategoryIds.get(i) == mNewChildCategoryId)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 根据活动ID获取对应的分类号
     * @return 分类号
     */
    public int getHuodongIndex()
    {
        // Requires setHuodongIdSubjects to have run; an unknown Huodong id maps to the "none" row
        // at 0.
        int index = 0;

        int size = mHuodongIds.size();
        for(int i = 0; i < size; i++)
        {
            if(mHuodongIds.get(i) == mHuodongId)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 获取全部活动列表
     * @return 全部活动列表
     */
    public LiveData<List<HuodongListItem>> getHuodongs()
    {
        return mHuodongs;
    }

    /**
     * 设置活动ID和主题列表
     * @param huodongList 活动列表
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongList)
    {
        // The lists are created once and then cleared and refilled, so references handed out by
        // the getters stay current.
        if(mHuodongIds == null)
            mHuodongIds = new ArrayList<>();
        if(mHuodongSubjects == null)
            mHuodongSubjects = new ArrayList<>();
        mHuodongIds.clear();
        mHuodongSubjects.clear();

        //设置活动ID列表和主题列表
        for (HuodongListItem item : huodongList)
        {
            mHuodongIds.add(item.id);
            mHuodongSubjects.add(item.subject);
        }

        //插入一个“无”活动项
        mHuodongIds.add(0, 0);
        // Inserting at the front shifts every loaded entry down one place. Items with ids [3, 8]
        // become ids [0, 3, 8], with the "none" text at position 0 of the subject list.
        mHuodongSubjects.add(0, getApplication().getResources().getString(R.string.none));
    }

    /**
     * 获取财务收支分类列表
     * @return 财务收支分类列表
     */
    public MediatorLiveData<List<FinanceCategoryEntity>> getCategorys()
    {
        return mMediatorCategorys;
    }

    /**
     * 设置分类ID列表和分类名称列表
     * @param categoryList 财务收支分类记录列表
     */
    public void setCategoryIdNames(List<FinanceCategoryEntity> categoryList)
    {
        // Built the same way as the Huodong lists: reused list objects, filled in query order, and
        // then a 0 "none" entry added in front.
        if(mCategoryIds == null)
            mCategoryIds = new ArrayList<>();
        if(mCategoryNames == null)
            mCategoryNames = new ArrayList<>();
        mCategoryIds.clear();
        mCategoryNames.clear();

        //设置分类ID列表和名称列表
        for (FinanceCategoryEntity category : categoryList)
        {
            mCategoryIds.add(category.getId());
            mCategoryNames.add(category.getName());
        }

        //插入一个“无”分类
        mCategoryIds.add(0, 0);
        // The "none" entry has id 0, which matches the default value of mOriginalCategoryId and
        // mNewCategoryId.
        mCategoryNames.add(0, getApplication().getResources().getString(R.string.category_none));
    }

    /**
     * 添加原收支子分类列表数据源监听
     */
    private void mediatorLiveDataAddSourceOriginal()
    {
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try
            {
                // addSource must be called on the main thread, so this runs through the main
                // executor. MediatorLiveData throws IllegalArgumentException when the same source
                // is added again with a different observer, and each call here creates a new
                // lambda. That exception is logged rather than allowed to crash the app.
                mMediatorOriginalChildCategorys.addSource(mOriginalChildCategorys, list -> {
                    // Forwards every emission of the current source unchanged, so observers of the
                    // mediator see each reload.
                    mMediatorOriginalChildCategorys.postValue(list);
                });
            }
            catch (IllegalArgumentException e)
            {
                Log.e(TAG, "ChangeFinanceCategoryViewModel_run: " + e.getMessage());
            }
        });
    }

    /**
     * 刷新财务收支分类列表
     */
    public void refreshCategorys()
    {
        // Must be called on the main thread, since removeSource is main-thread only. The old
        // source is removed before the field is replaced, so that old source stops feeding the
        // mediator.
        mMediatorCategorys.removeSource(mCategorys);

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mCategorys = mRepository.loadFinanceCategorys(mFinanceType);
            // The mediator is attached only when the repository returned a LiveData; otherwise the
            // mediator keeps no source until the next refresh.
            if (mCategorys != null)
                mediatorLiveDataAddSourceCategory();
        });
    }

    /**
     * 添加分类列表数据源监听
     */
    private void mediatorLiveDataAddSourceCategory()
    {
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try
            {
                mMediatorCategorys.addSource(mCategorys, list -> {
                    mMediatorCategorys.postValue(list);
                });
            }
            catch (IllegalArgumentException e)
            {
                Log.e(TAG, "ChangeFinanceCategoryViewModel_run: " + e.getMessage());
            }
        });
    }

    /**
     * 刷新原财务收支分类ID对应的子分类列表
     */
    public void refreshOriginalChildCategorys()
    {
        // Loads the child categories of mOriginalCategoryId as it stands when the disk task runs.
        // Set that id before calling this.
        mMediatorOriginalChildCategorys.removeSource(mOriginalChildCategorys);

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mOriginalChildCategorys = mRepository.loadFinanceChildCategorys(mOriginalCategoryId);
            if (mOriginalChildCategorys != null)
                mediatorLiveDataAddSourceOriginal();
        });
    }

    /**
     * 添加新收支子分类列表数据源监听
     */
    private void mediatorLiveDataAddSourceNew()
    {
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            try
            {
                mMediatorNewChildCategorys.addSource(mNewChildCategorys, list -> {
                    mMediatorNewChildCategorys.postValue(list);
                });
            }
            catch (IllegalArgumentException e)
            {
                Log.e(TAG, "ChangeFinanceCategoryViewModel_run: " + e.getMessage());
            }
        });
    }

    /**
     * 刷新新财务收支分类ID对应的子分类列表
     */
    public void refreshNewChildCategorys()
    {
        // Same remove, reload and re-attach cycle as refreshOriginalChildCategorys, keyed on
        // mNewCategoryId.
        mMediatorNewChildCategorys.removeSource(mNewChildCategorys);

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mNewChildCategorys = mRepository.loadFinanceChildCategorys(mNewCategoryId);
            if (mNewChildCategorys != null)
                mediatorLiveDataAddSourceNew();
        });
    }

    /**
     * 刷新受影响的财务收支记录数量
     */
    public void refreshRecordsAffectedCount()
    {
        // When the original and new pairs are identical, nothing would move, so 0 is posted
        // without a query. For example, original (4, 0) and new (4, 0) post 0. Any difference
        // triggers a count on the disk executor.
        if (mOriginalCategoryId == mNewCategoryId && mOriginalChildCategoryId == mNewChildCategoryId)
        {
            //数据未改变，受影响的收支记录数量为0
            if (mMutableRecordsAffectedCount != null)
                mMutableRecordsAffectedCount.postValue((long) 0);
        }
        else
        {
            //数据改变，重新计算受影响的收支记录数量
            ((App) mApp).getAppExecutors().diskIO().execute(() -> {
                // The count uses only the original ids and the filters, because it counts the
                // records that would be moved away from them.
                long count = mRepository.getFinanceRecordAffectedCount(
                        mOriginalCategoryId,
                        mOriginalChildCategoryId,
                        (mCheckDuration ? 1 : 0),
                        mDateBegin,
                        mDateEnd,
                        (mCheckHuodong ? 1 : 0),
                        mHuodongId);
                if (mMutableRecordsAffectedCount != null)
                    mMutableRecordsAffectedCount.postValue(count);
            });
        }
    }

    /**
     * 返回财务收支原子分类记录列表(该对象是MediatiorLiveData子对象)
     * @return 财务收支原子分类记录列表
     */
    public MediatorLiveData<List<FinanceChildCategoryEntity>> getOriginalChildCategorys()
    {
        return mMediatorOriginalChildCategorys;
    }

    /**
     * 返回财务收支新子分类记录列表(该对象是MediatiorLiveData子对象)
     * @return 财务收支新子分类记录列表
     */
    public MediatorLiveData<List<FinanceChildCategoryEntity>> getNewChildCategorys()
    {
        return mMediatorNewChildCategorys;
    }

    /**
     * 设置原收支子分类ID列表和名称列表
     * @param childCategoryList 财务收支子分类记录列表
     */
    public void setOriginalChildCategoryIdNames(List<FinanceChildCategoryEntity> childCategoryList)
    {
        if(mOriginalChildCategoryIds == null)
            mOriginalChildCategoryIds = new ArrayList<>();
        if(mOriginalChildCategoryNames == null)
            mOriginalChildCategoryNames = new ArrayList<>();
        mOriginalChildCategoryIds.clear();
        mOriginalChildCategoryNames.clear();

        //设置原子分类ID列表和名称列表
        for (FinanceChildCategoryEntity childCategory : childCategoryList)
        {
            mOriginalChildCategoryIds.add(childCategory.getId());
            mOriginalChildCategoryNames.add(childCategory.getName());
        }

        //插入一个“无”分类
        mOriginalChildCategoryIds.add(0, 0);
        mOriginalChildCategoryNames.add(0, getApplication().getResources().getString(R.string.category_none));
    }

    /**
     * 设置新收支子分类ID列表和名称列表
     * @param childCategoryList 财务收支子分类记录列表
     */
    public void setNewChildCategoryIdNames(List<FinanceChildCategoryEntity> childCategoryList)
    {
        if(mNewChildCategoryIds == null)
            mNewChildCategoryIds = new ArrayList<>();
        if(mNewChildCategoryNames == null)
            mNewChildCategoryNames = new ArrayList<>();
        mNewChildCategoryIds.clear();
        mNewChildCategoryNames.clear();

        //设置新子分类ID列表和名称列表
        for (FinanceChildCategoryEntity childCategory : childCategoryList)
        {
            mNewChildCategoryIds.add(childCategory.getId());
            mNewChildCategoryNames.add(childCategory.getName());
        }

        //插入一个“无”分类
        mNewChildCategoryIds.add(0, 0);
        mNewChildCategoryNames.add(0, getApplication().getResources().getString(R.string.category_none));
    }

    /**
     * 返回受影响的记录数量
     * @return 受影响的记录数量
     */
    public MutableLiveData<Long> getRecordsAffectedCount()
    {
        return mMutableRecordsAffectedCount;
    }

    /**
     * 更改收支分类
     * @return 更改成功返回true；否则返回false；无数据改变也算作更改成功。
     */
    public boolean changeCategory()
    {
        // Blocks the calling thread until the disk task counts down the latch. The one-element
        // array lets the lambda store a result that this method can read afterwards.
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] ret = new boolean[1];
        ret[0] = false;

        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            //更改收支分类
            mRepository.changeFinanceCategory(
                    mOriginalCategoryId,
                    mOriginalChildCategoryId,
                    mNewCategoryId,
                    mNewChildCategoryId,
                    (mCheckDuration ? 1 : 0),
                    mDateBegin,
                    mDateEnd,
                    (mCheckHuodong ? 1 : 0),
                    mHuodongId);

            //更新分类和子分类的记录数量
            mRepository.updateFinanceCategoryRecordCount(mOriginalCategoryId);
            // Counts are recalculated for both ends of the move, because records leave one
            // category and join the other.
            mRepository.updateFinanceCategoryRecordCount(mNewCategoryId);
            mRepository.updateFinanceChildCategoryRecordCount(mOriginalChildCategoryId);
            mRepository.updateFinanceChildCategoryRecordCount(mNewChildCategoryId);

            //设置成功标识
            ret[0] = true;

            // The latch is released before the count refresh, so the caller resumes without
            // waiting for the new count query.
            latch.countDown();

            //刷新受影响的收支记录数量
            refreshRecordsAffectedCount();
        });

        try
        {
            // If the wait is interrupted, the stack trace is printed and ret[0] is returned. It is
            // false unless the disk task had already set it.
            latch.await();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        return ret[0];
    }

    /**
     * 构造ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory
    {
        /**
         * Captured so that create can pass the constructor arguments, which NewInstanceFactory
         * alone cannot supply.
         */
        private final Application mApplication;
        private final int mFinanceType;
        private final int mCategoryId;
        private final int mChildCategoryId;

        /**
         * 构造ViewModel
         * @param application 应用程序实例
         * @param financeType 财务收支记录类型
         * @param categoryId 财务收支记录的分类ID
         * @param childCategoryId 财务收支记录的子分类ID
         */
        public Factory(@NonNull Application application,
                       final int financeType,
                       final int categoryId,
                       final int childCategoryId)
        {
            mApplication = application;
            mFinanceType = financeType;
            mCategoryId = categoryId;
            mChildCategoryId = childCategoryId;
        }

        /**
         * Needed because the freshly built ChangeFinanceCategoryViewModel is cast to the caller's
         * requested type T.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
        {
            // modelClass is not checked, so every request through this factory yields a
            // ChangeFinanceCategoryViewModel.
            return (T) new ChangeFinanceCategoryViewModel(mApplication, mFinanceType, mCategoryId, mChildCategoryId);
        }
    }
}
