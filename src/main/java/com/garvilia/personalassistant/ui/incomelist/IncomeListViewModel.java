/*
 * Holds the income list as a MediatorLiveData whose one source is either the repository's
 * all-incomes query or a search query. loadIncomes and searchIncomes swap that source, so
 * observers keep the same LiveData for the view model's lifetime. Writes (delete, bulk delete, set
 * top, clone, add to home) run on the app's disk executor through the repository. New ids for
 * clones, deleted items and home items are the current maximum plus one. A next-income-id guess is
 * also computed in the background for the fragment to read.
 */
package com.garvilia.personalassistant.ui.incomelist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.db.entity.IncomeEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.List;

public class IncomeListViewModel extends AndroidViewModel {

    /**
     * Observed by the UI; it forwards whatever the current mIncomes emits.
     */
    private MediatorLiveData<List<IncomeListItem>> mMediatorIncomes = new MediatorLiveData<>();

    private final DataRepository mRepository;
    private final Application mApp;
    private SavedStateHandle mSavedStateHandler;

    //列表数据
    private LiveData<List<IncomeListItem>> mIncomes;

    /**
     * Trimmed keyword of the last search, as passed to the repository.
     */
    private String mSearchText = "";

    //新增项目时mIncomeIdNew的计算
    private int mIncomeIdNew = 0;

    public IncomeListViewModel(Application application,
                               SavedStateHandle savedStateHandle) {
        super(application);
        mApp = application;

        mSavedStateHandler = savedStateHandle;

        mRepository = ((App)application).getRepository();
        mIncomes = mRepository.loadAllIncomes();

        // postValue delivers on the main thread whatever thread the source emits on.
        mMediatorIncomes.addSource(mIncomes, dataEntities -> mMediatorIncomes.postValue(dataEntities));
    }

    /**
     * Expose the LiveData incomes query so the UI can observe it.
     */
    public MediatorLiveData<List<IncomeListItem>> getIncomes() {
        return mMediatorIncomes;
    }

    /**
     * 重新加载全部收入记录
     */
    public void loadIncomes() {
        // The old source is removed before mIncomes is reassigned. Otherwise its reference would
        // be lost and it would keep feeding the mediator alongside the new one.
        mMediatorIncomes.removeSource(mIncomes);
        mIncomes = mRepository.loadAllIncomes();
        mMediatorIncomes.addSource(mIncomes, dataEntities -> mMediatorIncomes.postValue(dataEntities));
    }

    /**
     * 按条件搜索记录
     * @param dateDurationValid 时间段是否有效
     * @param dateBegin 开始时间
     * @param dateEnd 结束时间
     * @param checkCategory 是否按大分类搜索
     * @param categoryId 大分类id
     * @param checkChildCategory 是否按子分类搜索
     * @param childCategoryId 子分类id
     * @param checkHuodong 是否按活动搜索
     * @param huodongId 活动id
     * @param checkAccount 是否按账户查询
     * @param accountId 账户id
     * @param checkSearchKeyword 是否按关键字查询
     * @param keyword 关键字
     */
    public void searchIncomes(boolean dateDurationValid, long dateBegin, long dateEnd,
                              boolean checkCategory, int categoryId,
                              boolean checkChildCategory, int childCategoryId,
                              boolean checkHuodong, int huodongId,
                              boolean checkAccount, int accountId,
                              boolean checkSearchKeyword, String keyword) {
        // keyword must be non-null; surrounding spaces are dropped before it reaches the query.
        mSearchText = keyword.trim();
        mMediatorIncomes.removeSource(mIncomes);
        mIncomes = mRepository.searchIncomes(dateDurationValid, dateBegin, dateEnd,
                checkCategory, categoryId,
                checkChildCategory, childCategoryId,
                checkHuodong, huodongId,
                checkAccount, accountId,
                checkSearchKeyword, mSearchText);
        mMediatorIncomes.addSource(mIncomes, dataEntities -> mMediatorIncomes.postValue(dataEntities));
    }

    //计算新增项目的id，为当前最大的income id值+1
    public void calculateNewIncomeId() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Runs off the main thread, so until it finishes getIncomeIdNew returns the previous
            // value (0 at first).
            mIncomeIdNew = mRepository.getMaxIncomeId() + 1;
        });
    }

    public int getIncomeIdNew() {
        return mIncomeIdNew;
    }

    /**
     * 删除收入记录
     * @param incomeItem 要删除的收入listitem
     */
    public void deleteIncome(IncomeListItem incomeItem) {

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // The record is tagged with a deletion time instead of being removed, then listed in
            // the deleted-item table with type INCOME, its category as left title and the
            // "+"-prefixed amount as right title.
            mRepository.tagIncomeDeleted(incomeItem.id, System.currentTimeMillis());
            //在回收站表中添加记录
            DeletedItemEntity deletedItemEntity = new DeletedItemEntity();
            // For example, the entry gets id 7 when the largest deleted-item id is 6.
            deletedItemEntity.setId(mRepository.getMaxDeletedItemId() + 1);
            deletedItemEntity.setType(GlobalEnums.DeletedItemType.INCOME.getValue());
            deletedItemEntity.setDeletedId(incomeItem.id);
            deletedItemEntity.setDateDeleted(System.currentTimeMillis());
            deletedItemEntity.setTitleLeft(incomeItem.getCategoryString());
            deletedItemEntity.setTitleRight("+" + incomeItem.getMoneyString());
            deletedItemEntity.setImportance(0);
            mRepository.insertDeletedItem(deletedItemEntity);

            //修改活动的总收入和记录数据
            mRepository.updateHuodongTotalIncome(incomeItem.huodongId);

            // Huodong totals and both category record counts are recomputed after the tag, so they
            // no longer count this record.
            mRepository.updateIncomeCategoryRecordCount(incomeItem.categoryId);
            mRepository.updateIncomeChildCategoryRecordCount(incomeItem.childCategoryId);

        });
    }

    /**
     * 设置或取消置顶
     * @param incomeItem 要设置的收入listitem
     * @param setTop true设置置顶， false取消置顶
     */
    public void setTopIncome(IncomeListItem incomeItem, boolean setTop) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // The top state is a timestamp: the current time sets it and 0 clears it.
            IncomeEntity income = mRepository.loadIncome(incomeItem.id);
            if (setTop)
                income.setDateSetTop(System.currentTimeMillis());
            else
                income.setDateSetTop(0);
            mRepository.updateIncome(income);
        });
    }


    /**
     * 复制收入记录
     * @param incomeId 要复制的income id
     */
    public void cloneIncome(int incomeId) {

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            IncomeEntity income_old = mRepository.loadIncome(incomeId);
            // The copy keeps the source's money, categories, huodong, account, income date and
            // description. Only the id and the creation and modification times are new.
            IncomeEntity income = new IncomeEntity(income_old);

            // For example, with a largest id of 41 the copy gets 42.
            income.setId(mRepository.getMaxIncomeId() + 1);

            //赋值
            income.setMoney(income_old.getMoney());
            income.setCategoryId(income_old.getCategoryId());
            income.setChildCategoryId(income_old.getChildCategoryId());
            income.setHuodongId(income_old.getHuodongId());
            income.setAccountId(income_old.getAccountId());
            income.setDateIncome(income_old.getDateIncome());
            income.setDescription(income_old.getDescription());

            income.setDateCreated(System.currentTimeMillis());     //以新建为准
            income.setDateModified(System.currentTimeMillis());

            mRepository.insertIncome(income);
            // Refreshes the next-id guess after the insert, for example to 43 once 42 exists.
            mIncomeIdNew = mRepository.getMaxIncomeId() + 1;

            //修改活动的总收入和记录数据
            mRepository.updateHuodongTotalIncome(income_old.getHuodongId());
            mRepository.updateIncomeCategoryRecordCount(income_old.getCategoryId());
            mRepository.updateIncomeChildCategoryRecordCount(income_old.getChildCategoryId());
        });
    }

    /**
     * 删除列表
     * @param incomeList 要删除的收入listitem 列表
     */
    public void deleteList(List<IncomeListItem> incomeList) {

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Each item goes through deleteIncome, which queues its own task on the disk executor.
            for (IncomeListItem incomeItem : incomeList)
                deleteIncome(incomeItem);

            //修改活动的总收入和记录数据
            mRepository.updateHuodongTotalIncome(incomeList.get(0).huodongId);
            mRepository.updateIncomeCategoryRecordCount(incomeList.get(0).categoryId);
            mRepository.updateIncomeChildCategoryRecordCount(incomeList.get(0).childCategoryId);
        });
    }

    /**
     * 加入到首页
     * @param incomeItem 收藏的收入listitem
     */
    public void setHome(IncomeListItem incomeItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // 在收藏表中添加记录
            HomeItemEntity homeItemEntity = new HomeItemEntity();

            // The home item id is the current maximum plus one.
            homeItemEntity.setId(mRepository.getMaxHomeItemId() + 1);
            homeItemEntity.setType(GlobalEnums.HomeItemType.INCOME.getValue());

            homeItemEntity.setItemId(incomeItem.id);
            homeItemEntity.setImportance(0);

            homeItemEntity.setDateSetHome(System.currentTimeMillis());
            // 0 means not set top, as in setTopIncome.
            homeItemEntity.setDateSetTop(0);

            homeItemEntity.setTitleLeft(incomeItem.getCategoryString());
            homeItemEntity.setTitleRight("+" + incomeItem.getMoneyString());
            homeItemEntity.setDescriptionLeft(incomeItem.description);
            // The row's description and formatted income date fill the two description fields
            // under the titles.
            homeItemEntity.setDescriptionRight(incomeItem.getDateIncomeString());
            mRepository.insertHomeItem(homeItemEntity);
        });

    }
}
