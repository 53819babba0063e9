package com.garvilia.personalassistant.ui.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.db.entity.HuodongEntity;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.NoteEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the repository subscriptions for the home screen. Callers get read-only LiveData views,
 * while the mediator fields stay private so that only this class decides which source feeds them.
 */
public class HomeViewModel extends AndroidViewModel {
    private final String TAG = "vendor_log";
    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * The repository LiveData currently feeding mMediatorHomeItems. It is kept in a field so
     * refreshHomeData can detach it with removeSource before attaching a new one.
     */
    private LiveData<List<HomeItemEntity>> mHomeItems;
    /**
     * The stable object the UI observes for home items. The field itself never changes, so an
     * observer keeps working while refreshHomeData swaps the source behind it.
     */
    private MediatorLiveData<List<HomeItemEntity>> mMediatorHomeItems = new MediatorLiveData<>();
    /**
     * Each total mediator re-posts one repository LiveData unchanged. If the repository returned
     * null at construction, that mediator never emits and keeps a null value.
     */
    private MediatorLiveData<Double> mMediatorTodayIncomeMoney = new MediatorLiveData<>();
    private MediatorLiveData<Double> mMediatorCurrentMonthIncomeMoney = new MediatorLiveData<>();
    private MediatorLiveData<Double> mMediatorCurrentYearIncomeMoney = new MediatorLiveData<>();
    private MediatorLiveData<Double> mMediatorTodayExpenseMoney = new MediatorLiveData<>();
    private MediatorLiveData<Double> mMediatorCurrentMonthExpenseMoney = new MediatorLiveData<>();
    private MediatorLiveData<Double> mMediatorCurrentYearExpenseMoney = new MediatorLiveData<>();
    /**
     * Takes one of LOAD_SUCCESS, LOAD_FAILED, NETWORK_ERROR or NETWORK_TIMEOUT, posted once per
     * loadUserDetails call.
     */
    private MutableLiveData<Integer> mLoadResult;
    /**
     * initDatabase posts true to this field on both paths, after seeding or when the data already
     * exists, so observers can wait on it before reading seeded rows.
     */
    private MutableLiveData<Boolean> mInitDatabaseCompleted;
    private SavedStateHandle mSavedStateHandler;
    /**
     * These status codes are compared by observers of getLoadResult. They are boxed Integer
     * instances, so observers should compare them with equals or by unboxing, not with ==.
     */
    private final Integer LOAD_SUCCESS = 1;
    private final Integer LOAD_FAILED = 0;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;
    /**
     * loadUserDetails passes mUserName to App.decryptString before use, so this field must hold
     * the encrypted form and not plain text.
     */
    private String mUserName = "";
    private String mPassword = "";
    /**
     * These timestamps only pass through the getter/setter pairs here and are not read anywhere
     * else in this class.
     */
    private long mDateServiceEnd = 0L;
    private long mDateFirstRun = 0L;
    private long mDateRetrieveUserDetail = 0L;
    /**
     * Written on the IO thread by loadUserDetails and read through getUserDetailsJson. It is only
     * meaningful after LOAD_SUCCESS has been observed, because until then it holds the previous
     * response or the empty default.
     */
    private String mUserDetailsJson = "";

    /**
     * Reads the repository from the App instance, so the Application passed in must be App or the
     * cast throws ClassCastException. The addSource calls below must run on the main thread, as
     * MediatorLiveData requires, which holds for normal ViewModel creation.
     */
    public HomeViewModel(Application application, SavedStateHandle savedStateHandler) {
        super(application);
        mLoadResult = new MutableLiveData<>();
        mInitDatabaseCompleted = new MutableLiveData<>();
        mApp = application;
        mSavedStateHandler = savedStateHandler;
        mRepository = ((App) application).getRepository();

        ((App) application).getAppExecutors().diskIO().execute(() -> {

        });

        // Each of the six totals is wired the same way: fetch the repository LiveData once and, if
        // it is non-null, forward every emitted value. A repository source only becomes active
        // while someone is observing the mediator.
        LiveData<Double> todayIncome = mRepository.getTodayIncomeMoney();
        if (todayIncome != null) {
            // postValue instead of setValue delivers on the main thread later. If several values
            // arrive between dispatches, only the last one reaches observers.
            mMediatorTodayIncomeMoney.addSource(todayIncome, t -> {
                mMediatorTodayIncomeMoney.postValue(t);
            });
        }

        LiveData<Double> currentMonthIncome = mRepository.getCurrentMonthIncome();
        if (currentMonthIncome != null) {
            mMediatorCurrentMonthIncomeMoney.addSource(currentMonthIncome, t -> {
                mMediatorCurrentMonthIncomeMoney.postValue(t);
            });
        }

        LiveData<Double> currentYearIncome = mRepository.getCurrentYearIncome();
        if (currentYearIncome != null) {
            mMediatorCurrentYearIncomeMoney.addSource(currentYearIncome, t -> {
                mMediatorCurrentYearIncomeMoney.postValue(t);
            });
        }

        LiveData<Double> todayExpense = mRepository.getTodayExpenseMoney();
        if (todayExpense != null) {
            mMediatorTodayExpenseMoney.addSource(todayExpense, t -> {
                mMediatorTodayExpenseMoney.postValue(t);
            });
        }

        LiveData<Double> currentMonthExpense = mRepository.getCurrentMonthExpense();
        if (currentMonthExpense != null) {
            mMediatorCurrentMonthExpenseMoney.addSource(currentMonthExpense, t -> {
                mMediatorCurrentMonthExpenseMoney.postValue(t);
            });
        }

        LiveData<Double> currentYearExpense = mRepository.getCurrentYearExpense();
        if (currentYearExpense != null) {
            mMediatorCurrentYearExpenseMoney.addSource(currentYearExpense, t -> {
                mMediatorCurrentYearExpenseMoney.postValue(t);
            });
        }

        // The initial subscription for home items. refreshHomeData later replaces it using the
        // same null check and forwarding lambda.
        mHomeItems = mRepository.loadAllHomeItems();
        if (mHomeItems != null) {
            mMediatorHomeItems.addSource(mHomeItems, t -> {
                mMediatorHomeItems.postValue(t);
            });
        }
    }

    /**
     * Unlike the other getters, this one exposes the MediatorLiveData type itself, so a caller
     * could add sources to it directly.
     */
    public MediatorLiveData<List<HomeItemEntity>> getHomeItems() { return mMediatorHomeItems; }

    public LiveData<Double> getTodayIncomeMoney() { return mMediatorTodayIncomeMoney; }

    public LiveData<Double> getCurrentMonthIncomeMoney() { return mMediatorCurrentMonthIncomeMoney; }

    public LiveData<Double> getCurrentYearIncomeMoney() { return mMediatorCurrentYearIncomeMoney; }

    public LiveData<Double> getTodayExpenseMoney() { return mMediatorTodayExpenseMoney; }

    public LiveData<Double> getCurrentMonthExpenseMoney() { return mMediatorCurrentMonthExpenseMoney; }

    public LiveData<Double> getCurrentYearExpenseMoney() { return mMediatorCurrentYearExpenseMoney; }

    /**
     * These credentials are plain fields with no persistence. They must be set before
     * loadUserDetails runs, because that method reads them on the IO thread when the task starts.
     */
    public String getUserName() { return mUserName; }

    public void setUserName(String userName) { mUserName = userName; }

    public String getPassword() { return mPassword; }

    public void setPassword(String password) { mPassword = password; }

    public long getDateServiceEnd() { return mDateServiceEnd; }

    public void setDateServiceEnd(long dateServiceEnd) { mDateServiceEnd = dateServiceEnd; }

    public long getDateFirstRun() { return mDateFirstRun; }

    public void setDateFirstRun(long dateFirstRun) { mDateFirstRun = dateFirstRun; }

    public long getDateRetrieveUserDetail() { return mDateRetrieveUserDetail; }

    public void setDateRetrieveUserDetail(long dateRetrieveUserDetail) { mDateRetrieveUserDetail = dateRetrieveUserDetail; }

    /**
     * Returns the concatenated response lines exactly as they were received, with line breaks
     * removed by the readLine loop.
     */
    public String getUserDetailsJson() { return mUserDetailsJson; }

    /**
     * Exposed as LiveData so only this class can post status codes.
     */
    public LiveData<Integer> getLoadResult() { return mLoadResult; }

    /**
     * Observers receive true after each initDatabase call finishes, whether or not any seeding
     * took place.
     */
    public LiveData<Boolean> getInitDatabaseCompleted() { return mInitDatabaseCompleted; }

    /**
     * Pinning is encoded in dateSetTop: a current timestamp means pinned and 0 means not pinned.
     * The passed entity is mutated on the IO thread before updateHomeItem persists it.
     */
    public void setTop(HomeItemEntity homeItem, boolean isTop) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // A later pin gets a larger timestamp, which lets pinned items be told apart by when
            // they were pinned.
            if (isTop) {
                homeItem.setDateSetTop(System.currentTimeMillis());
            } else {
                homeItem.setDateSetTop(0L);
            }
            mRepository.updateHomeItem(homeItem);
        });
    }

    public void unsetHome(HomeItemEntity homeItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            mRepository.deleteHomeItem(homeItem.getId());
        });
    }

    /**
     * Runs the whole request on the IO thread and reports the outcome only through mLoadResult.
     * Exactly one status is posted per call, either from the try block or from one of the catch
     * blocks.
     */
    public void loadUserDetails() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            Map<String, String> params = new HashMap<>();
            // The username is decrypted, lowercased and encrypted again, so two spellings that
            // differ only by case produce the same parameter.
            params.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            // The password is sent in its stored form without any transformation.
            params.put("password", mPassword);
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://www.vendor.example/pa/user_details.php");
                conn = (HttpURLConnection) url.openConnection();

                //Timeouts in milliseconds; if one expires, a java.net.SocketTimeoutException is raised.
                conn.setConnectTimeout(20000);
                // A server that accepts the connection but sends nothing for 15 seconds causes
                // SocketTimeoutException, which ends up as NETWORK_TIMEOUT.
                conn.setReadTimeout(15000);

                // Parameters travel as a form-encoded POST body built by App.getQuery, not in the
                // URL.
                conn.setRequestMethod("POST");
                conn.setRequestProperty("charset", "utf-8");
                conn.setDoInput(true);

                // setDoOutput must be true before getOutputStream, or HttpURLConnection refuses to
                // provide a body stream.
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();

                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                // The writer is flushed and closed before the response is requested, so the full
                // body has been sent by then.
                writer.write(App.getQuery(params));
                writer.flush();
                writer.close();
                os.close();
                //The connection is implicitly made once a response is requested.
                conn.getResponseCode();
                // getInputStream throws IOException for HTTP error statuses, so a 4xx or 5xx reply
                // lands in the IOException catch and posts NETWORK_ERROR.
                InputStream in = new BufferedInputStream(conn.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine drops line terminators, so a multi-line reply is joined into a single
                // string. For example, the lines "{" and "}" become "{}".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                // The response is classified in this order: exactly "FAILED" gives LOAD_FAILED;
                // anything longer than 7 characters gives LOAD_SUCCESS; anything else gives
                // NETWORK_ERROR. For example, "" or "OK" (length 2) gives NETWORK_ERROR, while a
                // 20-character JSON text gives LOAD_SUCCESS.
                mUserDetailsJson = sb.toString();
                if (mUserDetailsJson.equals("FAILED")) {
                    mLoadResult.postValue(LOAD_FAILED);
                } else if (mUserDetailsJson.length() > 7) {
                    mLoadResult.postValue(LOAD_SUCCESS);
                } else {
                    // Short replies that are not "FAILED", including an empty body, are reported
                    // the same way as a transport error.
                    mLoadResult.postValue(NETWORK_ERROR);
                }
                reader.close();
                in.close();
            } catch (MalformedURLException e) {
                // Raised by the URL constructor if the literal address cannot be parsed.
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                // This catch must come before IOException because SocketTimeoutException is a
                // subclass of it. If the order were swapped, this branch could not be reached and
                // the code would not compile.
                mLoadResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                // Catches runtime failures as well, such as exceptions thrown by the App
                // encryption helpers, so the observer still receives a status.
                mLoadResult.postValue(NETWORK_ERROR);
            } finally {
                // Runs on every path. conn stays null only if the exception happened before
                // openConnection returned.
                if (conn != null) {
                    //Close the connection.
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * The RecentUse row acts as the first-run marker: seeding runs only when loadRecentUse returns
     * null. The marker is inserted first, so a later call skips seeding even if a step after it
     * failed part way through.
     */
    public void initDatabase() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Runs on the IO thread because the repository calls here are synchronous database
            // reads and writes.
            RecentUseEntity recentUse = mRepository.loadRecentUse();
            if (recentUse == null) {
                // Seeds the marker row with a 0 followed by ten 1 values. This class does not
                // interpret those fields.
                recentUse = new RecentUseEntity(
                        0,
                        1,
                        1,
                        1,
                        1,
                        1,
                        1,
                        1,
                        1,
                        1,
                        1
                );
                // Inserting the marker before the remaining rows means that concurrent or repeated
                // calls which reach this point later will see it and skip seeding.
                mRepository.insertRecentUse(recentUse);
                long dateNow = System.currentTimeMillis();
                int totalAccount = 3;
                // Creates three accounts with ids 1, 2 and 3. Each one's second text is its name
                // followed by a fixed suffix, creation and modification both use dateNow, and the
                // final field is 0.
                for (int i = 0; i < totalAccount; i++) {
                    String accountName;
                    if (i == 0) {
                        accountName = "现金";
                    } else if (i == 1) {
                        accountName = "微信";
                    } else {
                        accountName = "支付宝";
                    }
                    AccountEntity account = new AccountEntity(
                            i + 1,
                            accountName,
                            accountName + "收支账户",
                            dateNow,
                            dateNow,
                            0L
                    );
                    mRepository.insertAccount(account);
                }

                insertInitHuodong();
                insertInitNote();
                insertInitTodo();

                // Income categories are seeded before expense categories, and each set uses its
                // own id sequence starting at 1.
                insertInitIncomeCategory();
                insertInitExpenseCategory();
            }
            // Posted after both paths, so an already-initialised database also signals completion.
            mInitDatabaseCompleted.postValue(true);
        });
    }

    /**
     * Inserts the single seed huodong with id 1, importance 2 and zero totals. The caller relies
     * on that fixed id.
     */
    private void insertInitHuodong() {
        long dateNow = System.currentTimeMillis();
        HuodongEntity huodong = new HuodongEntity();
        huodong.setId(1);
        huodong.setSubject("欢迎使用世新助理");
        huodong.setImportance(2);
        huodong.setTotalExpense(0.00);
        huodong.setTotalIncome(0.00);
        huodong.setDateCreated(dateNow);
        huodong.setDateModified(dateNow);
        huodong.setDateSetTop(0L);
        huodong.setDescription("您可以试用世新助理30天。");
        mRepository.insertHuodong(huodong);
    }

    /**
     * Inserts notes 1 to 4 under huodong 1, gives each its own home item, then refreshes the
     * huodong's note count once at the end.
     */
    private void insertInitNote() {
        long dateNow = System.currentTimeMillis();
        int homeItemId;
        // Home item ids continue from the current maximum. If getMaxHomeItemId returns 0 on an
        // empty table, the notes take home ids 1 to 4.
        int maxId = mRepository.getMaxHomeItemId();
        homeItemId = maxId + 1;

        NoteEntity note = new NoteEntity();
        note.setId(1);
        note.setHuodongId(1);
        note.setImportance(2);
        note.setDateCreated(dateNow);
        note.setDateDeleted(0L);
        note.setDateModified(dateNow);
        note.setDateSetTop(0L);
        note.setSubject("世新助理能做什么？");
        note.setContent("世新助理通过“活动”将“待办”、“笔记”、“收入”和“支出”联系起来。您可以用世新助理来记账、记笔记、管理待办。\n\n你可以快速查看一个活动还有哪些待办没有完成，查看活动的总支出和总收入，查看活动的相关笔记。");
        mRepository.insertNote(note);

        // The home item mirrors the note's importance, subject and content. itemId links back to
        // the note, and type NOTE tells consumers which table itemId refers to.
        HomeItemEntity homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(note.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.NOTE.getValue());
        homeItem.setTitleLeft(note.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(note.getContent());
        // The right-hand description shows the seeding date formatted as yyyy-MM-dd.
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(note.getId());
        // Each note's dateSetHome is pushed one more second into the past: dateNow minus 1000,
        // 2000, 3000 and 4000 ms. This gives the four items distinct, ordered timestamps.
        homeItem.setDateSetHome(dateNow - 1 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);
        // Advanced locally after each insert instead of re-reading the maximum, so ids stay
        // consecutive within this method.
        homeItemId++;

        note = new NoteEntity();
        note.setId(2);
        note.setHuodongId(1);
        note.setImportance(0);
        note.setDateCreated(dateNow);
        note.setDateDeleted(0L);
        note.setDateModified(dateNow);
        note.setDateSetTop(0L);
        note.setSubject("本机存储数据更安全");
        note.setContent("世新助理的数据保存在本机，本机保存数据有利于隐私保护，您不用担心数据存储到网络服务器上而泄露隐私数据。\n\n注意：如果卸载应用，存储在本机的数据也将同时删除，因此请定期备份数据到电脑、电子邮箱或者其它设备。");
        mRepository.insertNote(note);

        homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(note.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.NOTE.getValue());
        homeItem.setTitleLeft(note.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(note.getContent());
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(note.getId());
        homeItem.setDateSetHome(dateNow - 2 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);
        homeItemId++;

        note = new NoteEntity();
        note.setId(3);
        note.setHuodongId(1);
        note.setImportance(1);
        note.setDateCreated(dateNow);
        note.setDateDeleted(0L);
        note.setDateModified(dateNow);
        note.setDateSetTop(0L);
        note.setSubject("什么是“活动”？");
        note.setContent("世新助理通过活动将笔记、待办、收入和支出关联在一起，活动是一个相对抽象的概念，下面的几个例子更容易让您理解活动是什么，\n\n1) “暑假登泰山旅游”是一个活动；\n2) “春节之前公司开年会”是一个活动；\n3) “从外地进货在本地销售”是一个活动；\n\n对于一个活动，您可以添加相关笔记、待办事宜、待办清单、收入记录、支出记录。\n\n您可以查看这个活动还有哪些待办事宜没有完成，查看这个活动的总收入和总支出。");
        mRepository.insertNote(note);

        homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(note.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.NOTE.getValue());
        homeItem.setTitleLeft(note.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(note.getContent());
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(note.getId());
        homeItem.setDateSetHome(dateNow - 3 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);
        homeItemId++;

        note = new NoteEntity();
        note.setId(4);
        note.setHuodongId(1);
        note.setImportance(2);
        note.setDateCreated(dateNow);
        note.setDateDeleted(0L);
        note.setDateModified(dateNow);
        note.setDateSetTop(0L);
        note.setSubject("进入后台运行后怎样提醒待办？");
        note.setContent("安卓系统为了系统运行流畅，默认情况下会自动终止进入后台的应用的运行以释放占用的内存。为了让世新助理进入后台运行后仍然可以进行待办提醒，需要在手机设置中允许世新助理在后台运行。不同品牌的手机设置允许应用后台运行的方法不同，请到网上搜索设置方法。");
        mRepository.insertNote(note);

        homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(note.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.NOTE.getValue());
        homeItem.setTitleLeft(note.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(note.getContent());
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(note.getId());
        homeItem.setDateSetHome(dateNow - 4 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);

        // Called once after all four inserts, so the stored count reflects the notes that now
        // exist for huodong 1.
        mRepository.updateHuodongNoteCount(1);
    }

    private void insertInitTodo() {
        long dateNow = System.currentTimeMillis();
        int homeItemId;
        // Re-reads the maximum instead of sharing the counter from insertInitNote, which is why
        // the call order between the two methods matters.
        int maxId = mRepository.getMaxHomeItemId();
        homeItemId = maxId + 1;

        TodoEntity todo = new TodoEntity();
        todo.setId(1);
        todo.setHuodongId(1);
        todo.setImportance(2);
        todo.setDateCreated(dateNow);
        todo.setDateDeleted(0L);
        todo.setDateModified(dateNow);
        todo.setDateSetTop(0L);
        todo.setSubject("设置安全电子邮箱");
        todo.setContent("设置安全电子邮箱是为了找回登录密码，建议注册用户后马上设置一个安全电子邮箱，一旦忘记登录密码，可以通过设置的安全电子邮箱找回登录密码。");
        todo.setCompleted(0);
        todo.setDeadline(0L);
        todo.setRepeat(0);
        // The reminder is set three days ahead: 3 × 24 × 3600 × 1000 = 259,200,000 ms. The long
        // literals keep the product in long arithmetic.
        todo.setTimeReminder(dateNow + 3L * 24 * 3600L * 1000);
        // The repeat fields are filled with interval 1, a one-year repeat deadline and 10 repeat
        // times, while repeat stays 0.
        todo.setRepeatDeadline(DateUtil.plusYear(dateNow, 1));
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

        HomeItemEntity homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(todo.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.TODO.getValue());
        homeItem.setTitleLeft(todo.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(todo.getContent());
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(todo.getId());
        homeItem.setDateSetHome(dateNow - 10 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);
        homeItemId++;

        todo = new TodoEntity();
        todo.setId(2);
        todo.setHuodongId(1);
        todo.setImportance(1);
        todo.setDateCreated(dateNow);
        todo.setDateDeleted(0L);
        todo.setDateModified(dateNow);
        todo.setDateSetTop(0L);
        todo.setSubject("修改支出分类和收入分类");
        todo.setContent("修改软件默认的支出分类和收入分类以适合自己的使用。支出分类和收入分类都可以设置二级分类，用户可以根据自己的情况增减软件默认的分类。合理设置分类有助于对支出和收入数据进行统计。");
        todo.setCompleted(0);
        todo.setDeadline(0L);
        todo.setRepeat(0);
        todo.setTimeReminder(dateNow + 3L * 24 * 3600L * 1000);
        todo.setRepeatDeadline(DateUtil.plusYear(dateNow, 1));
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

        homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(todo.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.TODO.getValue());
        homeItem.setTitleLeft(todo.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(todo.getContent());
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(todo.getId());
        homeItem.setDateSetHome(dateNow - 20 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);
        homeItemId++;

        todo = new TodoEntity();
        todo.setId(3);
        todo.setHuodongId(1);
        todo.setImportance(0);
        todo.setDateCreated(dateNow);
        todo.setDateDeleted(0L);
        todo.setDateModified(dateNow);
        todo.setDateSetTop(0L);
        todo.setSubject("定期备份数据");
        todo.setContent("世新助理的数据保存在本机，卸载应用后数据将全部删除，请定期备份数据到电脑、电子邮箱等其他设备。");
        todo.setCompleted(0);
        todo.setDeadline(0L);
        todo.setRepeat(0);
        todo.setTimeReminder(dateNow + 3L * 24 * 3600L * 1000);
        todo.setRepeatDeadline(DateUtil.plusYear(dateNow, 1));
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

        homeItem = new HomeItemEntity();
        homeItem.setId(homeItemId);
        homeItem.setImportance(todo.getImportance());
        homeItem.setType(GlobalEnums.HomeItemType.TODO.getValue());
        homeItem.setTitleLeft(todo.getSubject());
        homeItem.setTitleRight("");
        homeItem.setDescriptionLeft(todo.getContent());
        homeItem.setDescriptionRight(DateUtil.toDateString(dateNow, "yyyy-MM-dd"));
        homeItem.setItemId(todo.getId());
        homeItem.setDateSetHome(dateNow - 30 * 1000);
        homeItem.setDateSetTop(0L);
        mRepository.insertHomeItem(homeItem);
    }

    /**
     * Builds four parent income categories with ids 1 to 4 and child categories under the first
     * three. The fourth parent gets no children.
     */
    private void insertInitIncomeCategory() {
        List<String> lstCategory = new ArrayList<>();
        lstCategory.add("工资收入");
        lstCategory.add("兼职收入");
        lstCategory.add("投资收入");
        lstCategory.add("其它");

        List<String> lstLvl2CategoryForIncome1 = new ArrayList<>();
        lstLvl2CategoryForIncome1.add("工资");
        lstLvl2CategoryForIncome1.add("补助");

        List<String> lstLvl2CategoryForIncome2 = new ArrayList<>();
        lstLvl2CategoryForIncome2.add("兼职工作1");
        lstLvl2CategoryForIncome2.add("兼职工作2");
        lstLvl2CategoryForIncome2.add("兼职工作3");

        List<String> lstLvl2CategoryForIncome3 = new ArrayList<>();
        lstLvl2CategoryForIncome3.add("股票");
        lstLvl2CategoryForIncome3.add("基金");

        // Parent ids follow list order: index 0 becomes id 1, and so on up to id 4.
        int id = 1;
        long dateNow = System.currentTimeMillis();
        for (int i = 0; i < lstCategory.size(); i++) {
            IncomeCategoryEntity category = new IncomeCategoryEntity();
            category.setId(id);
            category.setRecordCount(0L);
            category.setName(lstCategory.get(i));
            category.setChildCategoryCount(0);
            category.setDateCreated(dateNow);
            category.setDateModified(0L);
            category.setDateSetTop(0L);
            mRepository.insertIncomeCategory(category);

            id++;
        }

        // Child ids run on across parents: parent 1 gets children 1–2, parent 2 gets 3–5, and
        // parent 3 gets 6–7.
        int childId = 1;
        for (int i = 0; i < lstLvl2CategoryForIncome1.size(); i++) {
            IncomeChildCategoryEntity childCategory = new IncomeChildCategoryEntity();
            childCategory.setId(childId);
            childCategory.setCategoryId(1);
            childCategory.setName(lstLvl2CategoryForIncome1.get(i));
            childCategory.setRecordCount(0L);
            childCategory.setDateCreated(dateNow);
            childCategory.setDateModified(dateNow);
            childCategory.setDateSetTop(0L);
            mRepository.insertIncomeChildCategory(childCategory);

            childId++;
        }

        // Continues with childId from the previous loop, which is 3 at this point.
        for (int i = 0; i < lstLvl2CategoryForIncome2.size(); i++) {
            IncomeChildCategoryEntity childCategory = new IncomeChildCategoryEntity();
            childCategory.setId(childId);
            childCategory.setCategoryId(2);
            childCategory.setName(lstLvl2CategoryForIncome2.get(i));
            childCategory.setRecordCount(0L);
            childCategory.setDateCreated(dateNow);
            childCategory.setDateModified(dateNow);
            childCategory.setDateSetTop(0L);
            mRepository.insertIncomeChildCategory(childCategory);

            childId++;
        }

        // Starts at childId 6 and ends with it at 8.
        for (int i = 0; i < lstLvl2CategoryForIncome3.size(); i++) {
            IncomeChildCategoryEntity childCategory = new IncomeChildCategoryEntity();
            childCategory.setId(childId);
            childCategory.setCategoryId(3);
            childCategory.setName(lstLvl2CategoryForIncome3.get(i));
            childCategory.setRecordCount(0L);
            childCategory.setDateCreated(dateNow);
            childCategory.setDateModified(dateNow);
            childCategory.setDateSetTop(0L);
            mRepository.insertIncomeChildCategory(childCategory);

            childId++;
        }

        // Parents are inserted with childCategoryCount 0, and this pass recomputes the count for
        // parents 1 to 4 now that the children exist.
        for (int i = 0; i < lstCategory.size(); i++) {
            mRepository.updateIncomeChildCategoryCount(i + 1);
        }
    }

    /**
     * Seeds eleven parent expense categories with ids 1 to 11 and ten child lists for parents 1 to
     * 10. Parent 11 gets no children.
     */
    private void insertInitExpenseCategory() {
        List<String> lstCategory = new ArrayList<>();
        lstCategory.add("食品");
        lstCategory.add("烟酒饮料");
        lstCategory.add("服装鞋帽");
        lstCategory.add("居住");
        lstCategory.add("生活用品");
        lstCategory.add("交通");
        lstCategory.add("通信");
        lstCategory.add("文化教育");
        lstCategory.add("娱乐");
        lstCategory.add("医疗保健");
        lstCategory.add("其它");

        List<String> lstLvl2CategoryForCategory1 = new ArrayList<>();
        lstLvl2CategoryForCategory1.add("米面油");
        lstLvl2CategoryForCategory1.add("蔬菜");
        lstLvl2CategoryForCategory1.add("肉类");
        lstLvl2CategoryForCategory1.add("水产品");
        lstLvl2CategoryForCategory1.add("水果");
        lstLvl2CategoryForCategory1.add("干果零食");
        lstLvl2CategoryForCategory1.add("蛋奶");
        lstLvl2CategoryForCategory1.add("其它食品");

        List<String> lstLvl2CategoryForCategory2 = new ArrayList<>();
        lstLvl2CategoryForCategory2.add("饮料");
        lstLvl2CategoryForCategory2.add("酒类");
        lstLvl2CategoryForCategory2.add("烟草");

        List<String> lstLvl2CategoryForCategory3 = new ArrayList<>();
        lstLvl2CategoryForCategory3.add("服装");
        lstLvl2CategoryForCategory3.add("鞋");
        lstLvl2CategoryForCategory3.add("帽子");

        List<String> lstLvl2CategoryForCategory4 = new ArrayList<>();
        lstLvl2CategoryForCategory4.add("物业费");
        lstLvl2CategoryForCategory4.add("房租");
        lstLvl2CategoryForCategory4.add("房贷");
        lstLvl2CategoryForCategory4.add("装潢维修");
        lstLvl2CategoryForCategory4.add("水费");
        lstLvl2CategoryForCategory4.add("电费");
        lstLvl2CategoryForCategory4.add("燃气费");
        lstLvl2CategoryForCategory4.add("取暖费");

        List<String> lstLvl2CategoryForCategory5 = new ArrayList<>();
        lstLvl2CategoryForCategory5.add("家具");
        lstLvl2CategoryForCategory5.add("家用电器");
        lstLvl2CategoryForCategory5.add("家用工具");
        lstLvl2CategoryForCategory5.add("床上用品");
        lstLvl2CategoryForCategory5.add("洗涤及卫生用品");
        lstLvl2CategoryForCategory5.add("个人护理用品化妆品");
        lstLvl2CategoryForCategory5.add("其它日用杂品");

        List<String> lstLvl2CategoryForCategory6 = new ArrayList<>();
        lstLvl2CategoryForCategory6.add("打车");
        lstLvl2CategoryForCategory6.add("公共交通");
        lstLvl2CategoryForCategory6.add("交通工具");
        lstLvl2CategoryForCategory6.add("汽车保养");
        lstLvl2CategoryForCategory6.add("加油");
        lstLvl2CategoryForCategory6.add("洗车");
        lstLvl2CategoryForCategory6.add("车险");
        lstLvl2CategoryForCategory6.add("其它交通费");

        List<String> lstLvl2CategoryForCategory7 = new ArrayList<>();
        lstLvl2CategoryForCategory7.add("通信工具");
        lstLvl2CategoryForCategory7.add("电话费");
        lstLvl2CategoryForCategory7.add("网络费");
        lstLvl2CategoryForCategory7.add("快递费");

        List<String> lstLvl2CategoryForCategory8 = new ArrayList<>();
        lstLvl2CategoryForCategory8.add("图书音像");
        lstLvl2CategoryForCategory8.add("培训");

        List<String> lstLvl2CategoryForCategory9 = new ArrayList<>();
        lstLvl2CategoryForCategory9.add("旅游度假");
        lstLvl2CategoryForCategory9.add("娱乐设备");
        lstLvl2CategoryForCategory9.add("娱乐服务");

        List<String> lstLvl2CategoryForCategory10 = new ArrayList<>();
        lstLvl2CategoryForCategory10.add("医疗服务");
        lstLvl2CategoryForCategory10.add("保健品");
        lstLvl2CategoryForCategory10.add("药品");

        // Parent ids follow list order, starting at 1.
        int id = 1;
        long dateNow = System.currentTimeMillis();
        for (int i = 0; i < lstCategory.size(); i++) {
            ExpenseCategoryEntity category = new ExpenseCategoryEntity();
            category.setId(id);
            category.setRecordCount(0L);
            category.setName(lstCategory.get(i));
            category.setChildCategoryCount(0);
            category.setDateCreated(dateNow);
            category.setDateModified(0L);
            category.setDateSetTop(0L);
            mRepository.insertExpenseCategory(category);

            id++;
        }

        // Child categories are numbered consecutively across all parent categories
        int childId = 1;
        // With list sizes 8, 3, 3, 8, 7, 8, 4, 2, 3 and 3, the children get ids 1–8, 9–11, 12–14,
        // 15–22, 23–29, 30–37, 38–41, 42–43, 44–46 and 47–49.
        childId = insertInitExpenseChildCategories(1, childId, lstLvl2CategoryForCategory1, dateNow);
        childId = insertInitExpenseChildCategories(2, childId, lstLvl2CategoryForCategory2, dateNow);
        childId = insertInitExpenseChildCategories(3, childId, lstLvl2CategoryForCategory3, dateNow);
        childId = insertInitExpenseChildCategories(4, childId, lstLvl2CategoryForCategory4, dateNow);
        childId = insertInitExpenseChildCategories(5, childId, lstLvl2CategoryForCategory5, dateNow);
        childId = insertInitExpenseChildCategories(6, childId, lstLvl2CategoryForCategory6, dateNow);
        childId = insertInitExpenseChildCategories(7, childId, lstLvl2CategoryForCategory7, dateNow);
        childId = insertInitExpenseChildCategories(8, childId, lstLvl2CategoryForCategory8, dateNow);
        childId = insertInitExpenseChildCategories(9, childId, lstLvl2CategoryForCategory9, dateNow);
        // The return value is ignored because no more children follow. It would be 50 here.
        insertInitExpenseChildCategories(10, childId, lstLvl2CategoryForCategory10, dateNow);

        // Recomputes child counts for all eleven parents, including parent 11, which has no
        // children.
        for (int i = 0; i < lstCategory.size(); i++) {
            mRepository.updateExpenseChildCategoryCount(i + 1);
        }
    }

    // Inserts the given child categories under one parent and returns the next free child id
    private int insertInitExpenseChildCategories(int categoryId, int childId, List<String> lstChildCategory, long dateNow) {
        // An empty list inserts nothing and returns the childId unchanged. For example, starting
        // at 9 with three names inserts ids 9, 10 and 11 and returns 12.
        for (int i = 0; i < lstChildCategory.size(); i++) {
            ExpenseChildCategoryEntity childCategory = new ExpenseChildCategoryEntity();
            childCategory.setId(childId);
            childCategory.setCategoryId(categoryId);
            childCategory.setName(lstChildCategory.get(i));
            childCategory.setRecordCount(0L);
            childCategory.setDateCreated(dateNow);
            childCategory.setDateModified(dateNow);
            childCategory.setDateSetTop(0L);
            mRepository.insertExpenseChildCategory(childCategory);

            childId++;
        }
        // The caller must pass this value into the next call so ids stay consecutive.
        return childId;
    }

    /**
     * Inserts one parent with an id chosen by the caller. It runs on whatever thread calls it, and
     * nothing here checks the id against existing rows.
     */
    private void addExpenseCategory(int categoryId, String categoryName) {
        ExpenseCategoryEntity category = new ExpenseCategoryEntity();
        category.setId(categoryId);
        category.setRecordCount(0L);
        category.setName(categoryName);
        category.setChildCategoryCount(0);
        category.setDateCreated(System.currentTimeMillis());
        category.setDateModified(0L);
        category.setDateSetTop(0L);
        mRepository.insertExpenseCategory(category);
    }

    /**
     * Inserts one child with caller-chosen ids and sets dateModified to now, whereas a parent
     * category gets 0.
     */
    private void addExpenseChildCategory(int categoryId, int childCategoryId, String categoryName) {
        ExpenseChildCategoryEntity childCategory = new ExpenseChildCategoryEntity();
        childCategory.setId(childCategoryId);
        childCategory.setCategoryId(categoryId);
        childCategory.setName(categoryName);
        childCategory.setRecordCount(0L);
        childCategory.setDateCreated(System.currentTimeMillis());
        childCategory.setDateModified(System.currentTimeMillis());
        childCategory.setDateSetTop(0L);
        mRepository.insertExpenseChildCategory(childCategory);
    }

    public void refreshHomeData() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            List<HomeItemEntity> lstTodoHomeItem = mRepository.loadHomeTodoItems();
            for (HomeItemEntity homeItem : lstTodoHomeItem) {
                TodoEntity todo = mRepository.getTodo(homeItem.getItemId());
                // Completed 0 means not done. Any other value is shown with the completed label.
                if (todo.getCompleted() == 0) {
                    // A deadline of 0 means there is no deadline, so it never counts as expired.
                    // For example, deadline 1000 with the current time 2000 shows expired, and
                    // deadline 0 shows uncompleted.
                    if (System.currentTimeMillis() > todo.getDeadline() && todo.getDeadline() != 0) {
                        homeItem.setTitleRight(App.context.getString(R.string.expired));
                    } else {
                        homeItem.setTitleRight(App.context.getString(R.string.uncompleted));
                    }
                } else {
                    homeItem.setTitleRight(App.context.getString(R.string.completed));
                }
                // Saves the new title back. Observers see it only if the repository LiveData
                // reports the change.
                mRepository.updateHomeItem(homeItem);
            }
        });

        // The old source must be removed before the new one is added. Otherwise both would feed
        // the mediator, or addSource would throw if the same LiveData came back with a different
        // observer.
        if (mHomeItems != null) {
            mMediatorHomeItems.removeSource(mHomeItems);
        }
        // addSource and removeSource must run on the main thread, so refreshHomeData must be
        // called from the main thread.
        mHomeItems = mRepository.loadAllHomeItems();
        if (mHomeItems != null) {
            mMediatorHomeItems.addSource(mHomeItems, t -> {
                mMediatorHomeItems.postValue(t);
            });
        }
    }

    public void markCompleted(HomeItemEntity homeItem, boolean completed) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            TodoEntity todo = mRepository.loadTodo(homeItem.getItemId());
            mRepository.updateTodoCompleted(todo.getId(), completed);
            mRepository.updateHuodongTodoCount(todo.getHuodongId());
        });
    }
}
