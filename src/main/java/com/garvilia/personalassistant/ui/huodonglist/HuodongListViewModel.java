package com.garvilia.personalassistant.ui.huodonglist;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.HuodongEntity;
import com.garvilia.personalassistant.db.entity.NoteEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.Date;
import java.util.List;

/**
 * Extends AndroidViewModel so it can reach the App object for the repository and executors, and so
 * it outlives configuration changes of the screen that owns it.
 */
public class HuodongListViewModel extends AndroidViewModel {

    /**
     * Used only for the error log when addSource rejects a source.
     */
    private final String TAG = "garvilia_log";
    private final Application mApp;
    private final DataRepository mRepository;
    private final SavedStateHandle mSavedStateHandler;
    /**
     * Replaced on every search. It is written and read on the main thread, in replaceHuodongsSource
     * and mediatorLiveDataAddSource.
     */
    private LiveData<List<HuodongListItem>> mHuodongs = new MutableLiveData<>();
    /**
     * The same mediator instance is kept for the whole life of the view model, so observers stay
     * subscribed while the underlying query is swapped on each search.
     */
    private MediatorLiveData<List<HuodongListItem>> mMediatorHuodongs = new MediatorLiveData<>();
    /**
     * Holds the trimmed search text. It is written on the caller's thread by
     * searchHuodongs(String) and read later on the disk I/O thread by the private
     * searchHuodongs(). It starts as the same empty string the constructor passes for the first
     * query.
     */
    private String mSearchText = "";
    /**
     * Stays 0 until calculateNewHuodongId's background task has run at least once. After that it
     * holds the last computed value.
     */
    private int mHuodongIdNew = 0;
    /**
     * Holds no value until initDatabase posts true.
     */
    private MutableLiveData<Boolean> mInitDatabaseCompleted = new MutableLiveData<>();

    /**
     * The initial query is built on the disk I/O thread and handed to replaceHuodongsSource, so
     * the mediator gets its first source only after that task runs and then a main-thread task
     * runs.
     */
    public HuodongListViewModel(Application app, SavedStateHandle handle){
        super(app);

        mApp = app;
        mSavedStateHandler = handle;
        // 获取DataRepository实例
        mRepository = ((App)app).getRepository();
        ((App)app).getAppExecutors().diskIO().execute(()->{
            // On this first swap, replaceHuodongsSource removes the initial placeholder
            // MutableLiveData. That object was never added to the mediator, and MediatorLiveData
            // ignores removal of a source it does not hold.
            replaceHuodongsSource(mRepository.searchHuodongs(""));
        });
    }

    /**
     * Returns the mediator itself, typed as MediatorLiveData rather than LiveData, and always the
     * same instance.
     */
    public MediatorLiveData<List<HuodongListItem>> getHuodongs() {
        return mMediatorHuodongs;
    }

    /**
     * 初始化数据库是否完成，利用livedata响应初始化数据库完成后的操作
     */
    public LiveData<Boolean> getInitDatabaseCompleted() {
        // Exposes the mutable field as read-only LiveData. Its value is null until initDatabase
        // finishes.
        return mInitDatabaseCompleted;
    }

    /**
     * 在主线程中将查询结果LiveData加入MediatorLiveData的数据源
     *
     * 加入try...catch，addSource可能抛出IllegalArgumentException
     */
    private void mediatorLiveDataAddSource(){
        ((App)mApp).getAppExecutors().mainThread().execute(new Runnable() {
            // The add runs as its own main-thread task, posted from replaceHuodongsSource's task.
            // So it reads mHuodongs as it stands when this task runs, not when it was posted.
            @Override
            public void run() {
                // MediatorLiveData.addSource throws IllegalArgumentException when the same source
                // is already registered with a different observer. A new lambda is created on
                // every call, so adding the current mHuodongs a second time takes this path.
                try {
                    // The observer forwards each query result unchanged. postValue delivers it in
                    // a later main-thread message, and several posts made before delivery collapse
                    // to the latest value.
                    mMediatorHuodongs.addSource(mHuodongs, value ->{
                        // 使用postValue(value)方法更新数据
                        mMediatorHuodongs.postValue(value);
                    });
                } catch (IllegalArgumentException exception) {
                    // After logging, the exception is dropped. The mediator keeps whatever sources
                    // it already had.
                    Log.e(TAG, "HuodongListViewModel_run: " + exception.getMessage());
                }
            }
        });
    }

    /**
     * 异步查询
     */
    private void searchHuodongs(){
        // 异步查询，I/O线程上执行，不阻塞主线程。ui线程通过livedata更新
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Replaces the query LiveData. The old source is removed on the main thread, so
            // results from the previous search stop reaching mMediatorHuodongs.
            replaceHuodongsSource(mRepository.searchHuodongs(mSearchText));
        });

    }

    /**
     * 在主线程中清空旧的数据资源并替换查询结果LiveData
     */
    private void replaceHuodongsSource(LiveData<List<HuodongListItem>> huodongs){
        ((App)mApp).getAppExecutors().mainThread().execute(() -> {
            // The old source must be removed before mHuodongs is reassigned. After reassignment,
            // the only reference to the previous query would be gone, and it could no longer be
            // detached from the mediator.
            mMediatorHuodongs.removeSource(mHuodongs);
            mHuodongs = huodongs;
            // This posts another main-thread task rather than adding the source inline. The new
            // source is attached after this task completes.
            mediatorLiveDataAddSource();
        });
    }
    /**
     * 在列表中搜索Huodong
     */
    public void searchHuodongs(String text) {
        // Trimming normalises input before the query, for example "  trip " becomes "trip". A null
        // text throws NullPointerException here, on the caller's thread.
        mSearchText = text.trim();
        // Delegates to the no-argument overload, which reads mSearchText later on the disk I/O
        // thread. The query uses the field's value at that moment.
        searchHuodongs();
    }

    /**
     * 计算新活动的活动id
     */
    public void calculateNewHuodongId(){
        ((App)mApp).getAppExecutors().diskIO().execute(()->{
            // Computed on the disk I/O thread, for example a current maximum id of 5 gives 6.
            // Until this task runs, getHuodongIdNew returns the previous value, initially 0.
            mHuodongIdNew = mRepository.getMaxHuodongId() + 1;
        });

    }

    /**
     * Returns the last value computed by calculateNewHuodongId, with no wait for a pending
     * computation.
     */
    public int getHuodongIdNew(){
        return mHuodongIdNew;
    }

    /**
     * Soft deletes the Huodong and records it in the recently deleted list, as two separate
     * repository writes on the disk I/O thread.
     */
    public void deleteHuodong(HuodongListItem huodongItem){
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {

            // 更新记录为已删除
            mRepository.tagHuodongDeleted(huodongItem.id, System.currentTimeMillis());
            // 添加到最近删除
            DeletedItemEntity deletedItem = new DeletedItemEntity();
            // The deleted-item id is the current maximum plus one, for example 7 gives 8.
            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
            // The type value marks this entry as a Huodong, so deletedId below holds a Huodong id.
            deletedItem.setType(GlobalEnums.DeletedItemType.HUODONG.getValue());
            deletedItem.setDeletedId(huodongItem.id);
            // Calls System.currentTimeMillis again, so this timestamp can differ by a few
            // milliseconds from the one passed to tagHuodongDeleted.
            deletedItem.setDateDeleted(System.currentTimeMillis());
            deletedItem.setTitleLeft(huodongItem.subject);
            // Only the left title carries text, the Huodong subject. The right title is stored
            // empty.
            deletedItem.setTitleRight("");
            deletedItem.setImportance(huodongItem.importance);
            mRepository.insertDeletedItem(deletedItem);
        });
    }

    /**
     * Loads the full entity, changes only dateSetTop, then writes the whole entity back on the
     * disk I/O thread.
     */
    public void setTopHuodong(HuodongListItem huodongItem, boolean top){
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {

            // The entity is read by id from the list item, so fields changed since the list was
            // shown come from the database, not the item.
            HuodongEntity hdEntity = mRepository.loadHuodong(huodongItem.id);

            // Pinning stores the current time through DateUtil.toTimestamp. Unpinning stores 0.
            if(top)
                hdEntity.setDateSetTop(DateUtil.toTimestamp(new Date()));
            else
                // 取消置顶
                hdEntity.setDateSetTop(0);

            // Writes every field of the loaded entity back, not only dateSetTop.
            mRepository.updateHuodong(hdEntity);
        });
    }

    /**
     * 克隆活动。活动账目信息等其他信息不克隆
     * @param huodongId
     */
    public void cloneHuodong(int huodongId){
        ((App)mApp).getAppExecutors().diskIO().execute(()->{
            // 克隆新活动，除id,subject,totalIncome,totalExpense，totalNote,totalTodo,todoCompleted外，其他内容相同
            HuodongEntity hdEntity = mRepository.loadHuodong(huodongId);
            // The copy constructor carries over all fields. The lines below then overwrite the id,
            // subject, counters and dates.
            HuodongEntity hdCloned = new HuodongEntity(hdEntity);
            String hdCloneSubject = hdEntity.getSubject();
            // The clone's id is the current maximum Huodong id plus one, for example 5 gives 6.
            int hdCloneId = mRepository.getMaxHuodongId() + 1;
            // Suffix counter for the cloned subject. It starts at 1 and rises until an unused
            // subject is found.
            int id = 1;
            // 设置id和subject
            while(true){
                // For a subject "Trip", the loop tries "Trip(1)", then "Trip(2)", and so on. It
                // stops at the first candidate whose subject count is 0, with one repository query
                // per attempt.
                String newSubject = hdCloneSubject + "(" + Integer.toString(id) + ")";
                // 找到未被使用的subject
                if(mRepository.getHuodongSubjectCount(newSubject) == 0){
                    hdCloned.setId(hdCloneId);
                    hdCloned.setSubject(newSubject);
                    break;
                }

                id++;
            }

            hdCloned.setTotalIncome(0);
            hdCloned.setTotalExpense(0);
            hdCloned.setTotalNote(0);
            hdCloned.setTotalTodo(0);
            hdCloned.setTodoCompleted(0);
            // Both creation and modification times are set to the clone time, not copied from the
            // source Huodong.
            hdCloned.setDateCreated(System.currentTimeMillis());
            hdCloned.setDateModified(System.currentTimeMillis());

            // The insert happens only after a free subject is found, so the loop above must
            // terminate before anything is written.
            mRepository.insertHuodong(hdCloned);
        });
    }

    /**
     * Runs on the disk I/O thread. Callers observe getInitDatabaseCompleted to learn when it has
     * finished.
     */
    public void initDatabase(){
        ((App)mApp).getAppExecutors().diskIO().execute(()->{
            // 安装第一次运行程序
            RecentUseEntity recentUse = mRepository.loadRecentUse();
            // A missing RecentUse row marks a first run. Once the row is inserted below, later
            // calls skip all seeding.
            if(recentUse == null){
                // 初始化RecentUse表，所有ID初始化为1
                recentUse = new RecentUseEntity(0,1,1,1,
                        1,1,1,1,
                        1,1,1);
                // RecentUse must be inserted before the seeding calls below, because
                // insertInitExpenseCategory loads this row and updates it.
                mRepository.insertRecentUse(recentUse);

                // 初始化账户(现金，微信，支付宝)
                long now = System.currentTimeMillis();
                // Creates three default accounts with fixed ids 1, 2 and 3, sharing one creation
                // time.
                AccountEntity account = new AccountEntity(1,"现金","现金收支账户", now, now, 0);
                mRepository.insertAccount(account);

                account = new AccountEntity(2,"微信","微信收支账户", now, now, 0);
                mRepository.insertAccount(account);

                // Income categories are seeded before expense categories.
                // insertInitExpenseCategory reads the maximum ids afterwards, so its ids follow
                // the income ones.
                account = new AccountEntity(3,"支付宝","支付宝收支账户", now, now, 0);
                mRepository.insertAccount(account);

                // 插入默认活动
                insertInitHuodong();
                // 插入默认笔记
                insertInitNote();
                // 插入默认待办
                insertInitTodo();

                // 插入默认收入分类
                insertInitIncomeCategory();
                // 插入默认支出分类
                insertInitExpenseCategory();
            }

            // Posted on every call, outside the first-run branch, so observers receive true
            // whether or not seeding ran. postValue is used because this code runs on a background
            // thread.
            mInitDatabaseCompleted.postValue(true);
        });
    }

    /**
     * Inserts five sample Huodongs with fixed ids 1 to 5, all stamped with the same time.
     */
    private void insertInitHuodong(){

        long now = System.currentTimeMillis();

        HuodongEntity hdNew = new HuodongEntity();
        hdNew.setId(1);
        hdNew.setSubject("欢迎使用世新助理");
        // Seeds use importance values 0, 1 and 2 across the five Huodongs.
        hdNew.setImportance(2);
        hdNew.setTotalExpense(0);
        hdNew.setTotalIncome(0);
        hdNew.setDateCreated(now);
        hdNew.setDateModified(now);
        hdNew.setDateSetTop(0);
        hdNew.setDescription("您可以试用世新助理30天。");
        mRepository.insertHuodong(hdNew);

        hdNew = new HuodongEntity();
        hdNew.setId(2);
        hdNew.setSubject("日常生活");
        hdNew.setImportance(1);
        hdNew.setTotalExpense(0);
        hdNew.setTotalIncome(0);
        hdNew.setDateCreated(now);
        hdNew.setDateModified(now);
        hdNew.setDateSetTop(0);
        hdNew.setDescription("记录生活开支，管理生活待办、待办清单等。");
        mRepository.insertHuodong(hdNew);

        hdNew = new HuodongEntity();
        hdNew.setId(3);
        hdNew.setSubject("工作");
        hdNew.setImportance(2);
        hdNew.setTotalExpense(0);
        hdNew.setTotalIncome(0);
        hdNew.setDateCreated(now);
        hdNew.setDateModified(now);
        hdNew.setDateSetTop(0);
        hdNew.setDescription("管理工作日程、待办等相关信息。");
        mRepository.insertHuodong(hdNew);

        hdNew = new HuodongEntity();
        hdNew.setId(4);
        hdNew.setSubject("旅游");
        hdNew.setImportance(0);
        hdNew.setTotalExpense(0);
        hdNew.setTotalIncome(0);
        hdNew.setDateCreated(now);
        hdNew.setDateModified(now);
        hdNew.setDateSetTop(0);
        hdNew.setDescription("记录旅游开支，管理旅游计划。");
        mRepository.insertHuodong(hdNew);

        hdNew = new HuodongEntity();
        hdNew.setId(5);
        hdNew.setSubject("会议");
        hdNew.setImportance(2);
        hdNew.setTotalExpense(0);
        hdNew.setTotalIncome(0);
        hdNew.setDateCreated(now);
        hdNew.setDateModified(now);
        hdNew.setDateSetTop(0);
        hdNew.setDescription("记录会议开支，管理会议筹办、举办等相关事宜。");
        mRepository.insertHuodong(hdNew);
    }

    /**
     * Inserts four sample notes with fixed ids 1 to 4, all attached to Huodong 1.
     */
    private void insertInitNote(){
        long now = System.currentTimeMillis();
        NoteEntity note = new NoteEntity();
        note.setId(1);
        note.setHuodongId(1);
        note.setImportance(2);
        note.setDateCreated(now);
        note.setDateDeleted(0);
        note.setDateModified(now);
        note.setDateSetTop(0);
        note.setSubject("世新助理能做什么?");
        note.setContent("世新助理通过“活动”将“待办”、“笔记”、“收入”和“支出”联系起来。您可以用世新助理来记账、记笔记、管理待办。\n" +
                "\n" +
                "你可以快速查看一个活动还有哪些待办没有完成，查看活动的总支出和总收入，查看活动的相关笔记。");
        mRepository.insertNote(note);

        note = new NoteEntity();
        note.setId(2);
        note.setHuodongId(1);
        note.setImportance(0);
        note.setDateCreated(now);
        note.setDateDeleted(0);
        note.setDateModified(now);
        note.setDateSetTop(0);
        note.setSubject("本机存储数据更安全");
        note.setContent("世新助理的数据保存在本机，本机保存数据有利于隐私保护，您不用担心数据存储到网络服务器上而泄露隐私数据。\n" +
                "\n" +
                "注意：如果卸载应用，存储在本机的数据也将同时删除，因此请定期备份数据到电脑、电子邮箱或者其它设备。");
        mRepository.insertNote(note);

        note = new NoteEntity();
        note.setId(3);
        note.setHuodongId(1);
        note.setImportance(1);
        note.setDateCreated(now);
        note.setDateDeleted(0);
        note.setDateModified(now);
        note.setDateSetTop(0);
        note.setSubject("什么是“活动”?");
        note.setContent("世新助理通过活动将笔记、待办、收入和支出关联在一起，活动是一个相对抽象的概念，下面的几个例子更容易让您理解活动是什么，\n" +
                "\n" +
                "1) “暑假登泰山旅游”是一个活动；\n" +
                "2) “春节之前公司开年会”是一个活动；\n" +
                "3) “从外地进货在本地销售”是一个活动；\n" +
                "\n" +
                "对于一个活动，您可以添加相关笔记、待办事宜、待办清单、收入记录、支出记录。\n" +
                "\n" +
                "您可以查看这个活动还有哪些待办事宜没有完成，查看这个活动的总收入和总支出。");
        mRepository.insertNote(note);

        note = new NoteEntity();
        note.setId(4);
        note.setHuodongId(1);
        note.setImportance(2);
        note.setDateCreated(now);
        note.setDateDeleted(0);
        note.setDateModified(now);
        note.setDateSetTop(0);
        note.setSubject("进入后台运行后怎样提醒待办?");
        note.setContent("安卓系统为了系统运行流畅，默认情况下会自动终止进入后台的应用的运行以释放占用的内存。为了让世新助理进入后台运行后仍然可以进行待办提醒，需要在手机设置中允许世新助理在后台运行。不同品牌的手机设置允许应用后台运行的方法不同，请到网上搜索设置方法。");
        mRepository.insertNote(note);

        // Called once, after all four notes are inserted, with Huodong id 1.
        mRepository.updateHuodongNoteCount(1);
    }

    /**
     * Inserts four income first-level categories and seven child categories. Ids are taken from
     * the current maxima rather than fixed values.
     */
    private void insertInitIncomeCategory(){
        // The fourth first-level category has no child array, so only the first three get
        // children.
        String[] incomeFirstCategory = {"工资收入","兼职收入","投资收入","其它"};
        String[] incomeChild1 = {"工资","补助"};
        String[] incomeChild2 = {"兼职工作1","兼职工作2","兼职工作3"};
        String[] incomeChild3 = {"股票","基金"};

        long now = System.currentTimeMillis();
        // These hold the next free id (max + 1). They are cast to int when set.
        long nextCategoryId = mRepository.getMaxFinanceCategoryId() + 1;
        long nextChildCategoryId = mRepository.getMaxFinanceChildCategoryId() + 1;

        // 插入收入第一级分类
        int i = 0;
        // With empty tables, the four income categories get ids 1 to 4, and their children get ids
        // 1 to 7 (2 + 3 + 2).
        for(i = 0; i < incomeFirstCategory.length; ++i){
            FinanceCategoryEntity financeCategory = new FinanceCategoryEntity();
            financeCategory.setId((int)nextCategoryId);
            financeCategory.setRecordCount(0);
            financeCategory.setName(incomeFirstCategory[i]);
            financeCategory.setChildCategoryCount(0);
            // Finance type 0 is used for every income category. The expense seeding uses 1.
            financeCategory.setFinanceType(0);
            mRepository.insertFinanceCategory(financeCategory);
            nextCategoryId++;
        }

        // 插入收入第二级分类
        for (i = 0; i < incomeChild1.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            // The parent ids 1, 2 and 3 are fixed. They match the first-level ids inserted above
            // only when nextCategoryId started at 1.
            financeChildCategory.setCategoryId(1);
            financeChildCategory.setName(incomeChild1[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入收入第二级分类
        for (i = 0; i < incomeChild2.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(2);
            financeChildCategory.setName(incomeChild2[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入收入第二级分类
        for (i = 0; i < incomeChild3.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(3);
            financeChildCategory.setName(incomeChild3[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // Uses i + 1, which refreshes fixed category ids 1 to 4, including the childless fourth
        // one.
        for(i = 0; i < incomeFirstCategory.length; ++i) {
            mRepository.updateFinanceChildCategoryCount(i + 1);
        }
    }

    /**
     * Inserts eleven expense first-level categories and the children of the first ten. Parent ids
     * are computed from the first expense id.
     */
    private void insertInitExpenseCategory(){
        // Position k in this array is the parent of the child array numbered k + 1, and the
        // eleventh entry has no children.
        String[] expenseFirstCategory  = {
                "食品","烟酒饮料",
                "服装鞋帽","居住",
                "生活用品","交通",
                "通信","文化教育",
                "娱乐","医疗保健","其它"};

        String[] expenseChild1  = {
                "米面油","蔬菜",
                "肉类","水产品",
                "水果","干果零食",
                "蛋奶","其它食品"};

        String[] expenseChild2  = {
                "饮料","酒类",
                "烟草"};

        String[] expenseChild3  = {
                "服装","鞋",
                "帽子"};

        String[] expenseChild4  = {
                "物业费","房租",
                "房贷","装潢维修",
                "水费","电费",
                "燃气费","取暖费"};

        String[] expenseChild5  = {
                "家具","家用电器",
                "家用工具","床上用品",
                "洗涤及卫生用品","个人护理用品化妆品",
                "其它日用杂品"};

        String[] expenseChild6  = {
                "打车","公共交通",
                "交通工具","汽车保养",
                "加油","洗车",
                "车险", "其它交通费"};

        String[] expenseChild7  = {
                "通信工具","电话费",
                "网络费","快递费"};

        String[] expenseChild8  = {
                "图书音像","培训"};

        String[] expenseChild9  = {
                "旅游度假","娱乐设备",
                "娱乐服务"};

        String[] expenseChild10  = {
                "医疗服务","保健品",
                "药品"};


        // Read after the income seeding, so these continue after the income ids. With empty tables
        // before seeding, that gives first-level ids starting at 5 and child ids starting at 8.
        long nextCategoryId = mRepository.getMaxFinanceCategoryId() + 1;
        long nextChildCategoryId = mRepository.getMaxFinanceChildCategoryId() + 1;
        // 第一个支出第一级分类的id
        int expenseCategoryId = (int) nextCategoryId;

        // 更新配置表中的最大id
        RecentUseEntity recentUseEntity = mRepository.loadRecentUse();
        // Stores the first expense category and child category ids, 5 and 8 in the empty-table
        // example. This requires the RecentUse row that initDatabase inserted first.
        recentUseEntity.setExpenseCategoryId((int)nextCategoryId);
        recentUseEntity.setExpenseChildCategoryId((int)nextChildCategoryId);
        mRepository.updateRecentUse(recentUseEntity);

        // 插入支出第一级分类
        int i = 0;
        // In the empty-table example, the eleven expense categories receive ids 5 to 15.
        for (i = 0; i < expenseFirstCategory.length; ++i) {
            FinanceCategoryEntity financeCategory = new FinanceCategoryEntity();
            financeCategory.setId((int) nextCategoryId);
            financeCategory.setRecordCount(0);
            financeCategory.setName(expenseFirstCategory[i]);
            financeCategory.setChildCategoryCount(0);
            // Finance type 1 marks these as expense categories, matching the 0 used for income.
            financeCategory.setFinanceType(1);
            mRepository.insertFinanceCategory(financeCategory);

            nextCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild1.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            // Each child array k uses parent expenseCategoryId + (k - 1). In the empty-table
            // example, expenseChild6 therefore gets parent 10, the sixth expense category.
            financeChildCategory.setCategoryId(expenseCategoryId);
            financeChildCategory.setName(expenseChild1[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild2.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 1);
            financeChildCategory.setName(expenseChild2[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild3.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 2);
            financeChildCategory.setName(expenseChild3[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild4.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 3);
            financeChildCategory.setName(expenseChild4[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild5.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 4);
            financeChildCategory.setName(expenseChild5[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild6.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 5);
            financeChildCategory.setName(expenseChild6[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild7.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 6);
            financeChildCategory.setName(expenseChild7[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild8.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 7);
            financeChildCategory.setName(expenseChild8[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild9.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 8);
            financeChildCategory.setName(expenseChild9[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // 插入支出第二级分类
        for (i = 0; i < expenseChild10.length; ++i) {

            FinanceChildCategoryEntity financeChildCategory = new FinanceChildCategoryEntity();
            financeChildCategory.setId((int)nextChildCategoryId);
            financeChildCategory.setCategoryId(expenseCategoryId + 9);
            financeChildCategory.setName(expenseChild10[i]);
            financeChildCategory.setRecordCount(0);
            financeChildCategory.setDateDeleted(0);
            mRepository.insertFinanceChildCategory(financeChildCategory);

            nextChildCategoryId++;
        }

        // expenseCategoryId + i covers all eleven expense category ids, including the last one,
        // which has no children.
        for(i = 0; i < expenseFirstCategory.length; ++i) {
            mRepository.updateFinanceChildCategoryCount(expenseCategoryId + i);
        }

    }

    private void insertInitTodo(){
        long now = System.currentTimeMillis();

        TodoEntity todo = new TodoEntity();
        todo.setId(1);
        todo.setHuodongId(1);
        todo.setImportance(2);
        todo.setDateCreated(now);
        todo.setDateDeleted(0);
        todo.setDateModified(now);
        todo.setDateSetTop(0);
        todo.setSubject("设置电子邮箱");
        todo.setContent("设置电子邮箱是为了找回登录密码，建议注册用户后马上设置一个电子邮箱，一旦忘记登录密码，可以通过设置的电子邮箱找回登录密码。");
        // Starts not completed, with deadline 0 and repeat 0. The repeat fields below are still
        // filled.
        todo.setCompleted(0);
        todo.setDeadline(0);
        todo.setRepeat(0);
        // The reminder is set 72 hours after now: 1000 * 60 * 60 * 72 = 259,200,000 ms. That
        // product fits in int arithmetic before it is added to the long value.
        todo.setTimeReminder(now + 1000 * 60 * 60 * 72);
        // The repeat deadline is one year after now, computed by DateUtil.plusYear.
        todo.setRepeatDeadline(DateUtil.plusYear(now,1));
        todo.setRepeatByDayInterval(1);
        todo.setRepeatByWeekInterval(1);
        todo.setRepeatByMonthDayInterval(1);
        todo.setRepeatByMonthDayOfWeekInterval(1);
        todo.setRepeatByMonthDay(1);
        todo.setRepeatByYearInterval(1);
        todo.setRepeatByYearDay(1);
        // Every interval field is set to 1 and repeatTimes to 10, even though repeat is 0.
        todo.setRepeatTimes(10);
        mRepository.insertTodo(todo);

        mRepository.updateHuodongTodoCount(1);

        todo = new TodoEntity();
        todo.setId(2);
        todo.setHuodongId(1);
        todo.setImportance(1);
        todo.setDateCreated(now);
        todo.setDateDeleted(0);
        todo.setDateModified(now);
        todo.setDateSetTop(0);
        todo.setSubject("修改支出分类和收入分类");
        todo.setContent("修改软件默认的支出分类和收入分类以适合自己的使用。支出分类和收入分类都可以设置二级分类，用户可以根据自己的情况增减软件默认的分类。合理设置分类有助于对支出和收入数据进行统计。");
        todo.setCompleted(0);
        todo.setDeadline(0);
        todo.setRepeat(0);
        todo.setTimeReminder(now + 1000 * 60 * 60 * 72);
        todo.setRepeatDeadline(DateUtil.plusYear(now,1));
        todo.setRepeatByDayInterval(1);
        todo.setRepeatByWeekInterval(1);
        todo.setRepeatByMonthDayInterval(1);
        todo.setRepeatByMonthDayOfWeekInterval(1);
        todo.setRepeatByMonthDay(1);
        todo.setRepeatByYearInterval(1);
        todo.setRepeatByYearDay(1);
        todo.setRepeatTimes(10);
        mRepository.insertTodo(todo);

        mRepository.updateHuodongTodoCount(1);

        todo = new TodoEntity();
        todo.setId(3);
        todo.setHuodongId(1);
        todo.setImportance(0);
        todo.setDateCreated(now);
        todo.setDateDeleted(0);
        todo.setDateModified(now);
        todo.setDateSetTop(0);
        todo.setSubject("定期备份数据");
        todo.setContent("世新助理的数据保存在本机，卸载应用后数据将全部删除，请定期备份数据到电脑、电子邮箱等其他设备。");
        todo.setCompleted(0);
        todo.setDeadline(0);
        todo.setRepeat(0);
        todo.setTimeReminder(now + 1000 * 60 * 60 * 72);
        todo.setRepeatDeadline(DateUtil.plusYear(now,1));
        todo.setRepeatByDayInterval(1);
        todo.setRepeatByWeekInterval(1);
        todo.setRepeatByMonthDayInterval(1);
        todo.setRepeatByMonthDayOfWeekInterval(1);
        todo.setRepeatByMonthDay(1);
        todo.setRepeatByYearInterval(1);
        todo.setRepeatByYearDay(1);
        todo.setRepeatTimes(10);
        mRepository.insertTodo(todo);

        mRepository.updateHuodongTodoCount(1);
    }
}
