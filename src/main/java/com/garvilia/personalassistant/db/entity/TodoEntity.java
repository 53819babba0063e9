/*
 * Stores one to-do item with its deadline, a reminder and a repeat rule, and turns that rule into
 * display text and into the next reminder timestamp. The repeat rule is spread across day, week,
 * month and year field groups, chosen by repeatType and each group's own type field. Callers fill
 * fields through a constructor or the setters, then call calculateNextReminderTime with the number
 * of reminders already recorded. That call sets nextReminderTime, which getReminderString appends
 * while the item is not completed. Private helpers find calendar positions (nth weekday, nth
 * workday, last weekday or last workday of a month) from a month-start timestamp through DateUtil.
 */
package com.garvilia.personalassistant.db.entity;

import com.garvilia.personalassistant.model.Todo;
import com.garvilia.personalassistant.util.DateUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodoEntity implements Todo, Serializable {
	private final String TAG = "garvilia_log";

	/**
	 * Ordinal codes stored in repeatByMonthDayOfWeekSerial and repeatByYearDayOfWeekSerial. Their
	 * values 0 to 4 match the cases in getDayOfWeekSerial, so the stored code, the display text
	 * and the calculation branch stay in step.
	 */
	private final int SERIAL_FIRST = 0;
	private final int SERIAL_SECOND = 1;
	private final int SERIAL_THIRD = 2;
	private final int SERIAL_FOURTH = 3;
	private final int SERIAL_LAST = 4;
	
	/**
	 * Day codes stored in repeatByMonthDayOfWeek and repeatByYearDayOfWeek: 0 is a plain day of
	 * the month, 1 a workday, and 2 to 8 are Sunday through Saturday. These are not Calendar
	 * constants (Calendar.SUNDAY is 1), so every branch maps them to Calendar values explicitly.
	 */
	private final int SERIAL_DAY = 0;//天
	private final int SERIAL_WORKDAY = 1;//工作日
	private final int SERIAL_SUNDAY = 2;//星期日
	private final int SERIAL_MONDAY = 3;//星期一
	private final int SERIAL_TUESDAY = 4;
	private final int SERIAL_WEDNESDAY = 5;
	private final int SERIAL_THURSDAY = 6;
	private final int SERIAL_FRIDAY = 7;
	private final int SERIAL_SATURDAY = 8;

	private int id;
	private int huodongId;

	private String subject;//标题
	private int importance;//重要性
	private String content;//内容

	/**
	 * A value of 0 means no deadline. getDeadlineString prints the "none" text for any value of 0
	 * or below, and getCompletedString never reports an item with a 0 deadline as overdue.
	 */
	private long deadline;//截至日期
	private long dateCreated;//创建日期
	private long dateModified;//修改日期
	private long dateSetTop;//置顶日期
	private long dateDeleted;//删除日期

	/**
	 * 0 means not done. getCompletedString treats any other value as done, while getReminderString
	 * adds the next-reminder suffix only when the value is exactly 0.
	 */
	private int completed;//是否完成
	/**
	 * Only the value 1 arms a one-off reminder in calculateNextReminderTime. getReminderString
	 * returns the "none" text only for 0.
	 */
	private int useReminder;//是否提醒
    /**
     * For a one-off reminder this is the absolute reminder time. For a repeating one it is the
     * anchor: no occurrence may fall before it, and its clock time is what the repeat calculations
     * carry over to each computed date.
     */
    private long timeReminder;//提醒时间
	
	/**
	 * 0 means a one-off reminder. Any other value sends both calculateNextReminderTime and
	 * getReminderString into the repeatType branches.
	 */
	private int repeat;//重复提醒

	private int repeatType;//重复提醒方式：0，天；1，周；2，月；3，年

	//重复提醒按天设置
	private int repeatByDayType;//按天提醒方式：0，每天；1，每个工作日
	/**
	 * Must be at least 1. The daily branch divides by it and steps forward by it, and the display
	 * text treats 1 as "every day".
	 */
	private int repeatByDayInterval;//重复天数间隔
	//重复提醒按周设置
	private int repeatByWeekInterval;//重复周数间隔
	/**
	 * Each weekday flag counts only when it equals 1. The weekly scan checks the seven flags
	 * against Calendar weekday values, and the display text lists them starting from Sunday.
	 */
	private int repeatByWeekSunday;//每周指定重复日（每周从周日开始）
	private int repeatByWeekMonday;
	private int repeatByWeekTuesday;
	private int repeatByWeekWednesday;
	private int repeatByWeekThursday;
	private int repeatByWeekFriday;
	private int repeatByWeekSaturday;
	//重复提醒按月设置
	private int repeatByMonthType;//按天/按周提醒：0，重复天； 1，重复周
	/**
	 * Must be at least 1, because the monthly by-day branch divides by it and steps by it.
	 */
	private int repeatByMonthDayInterval;//重复月数间隔
	/**
	 * The day of the month, from 1 upward. The calculation clamps it to the length of each month,
	 * so 31 becomes 30 in a 30-day month, but the display text shows the stored number.
	 */
	private int repeatByMonthDay;//重复日期（每月的哪天）
	/**
	 * Interval for the monthly by-weekday rule, kept separate from repeatByMonthDayInterval. Must
	 * be at least 1 for the same division and stepping reasons.
	 */
	private int repeatByMonthDayOfWeekInterval;//重复月数间隔
	/**
	 * Holds one of the SERIAL_FIRST to SERIAL_LAST codes.
	 */
	private int repeatByMonthDayOfWeekSerial;//重复日期（每月的第几个星期）

	/**
	 * Holds one of the SERIAL_DAY to SERIAL_SATURDAY codes.
	 */
	private int repeatByMonthDayOfWeek;//重复日期（星期几）
	//重复提醒按年设置
	private int repeatByYearInterval;//重复年数间隔
	private int repeatByYearType;//按天/按周提醒：0，重复天； 1，重复周
	/**
	 * A zero-based month, since getMonthString maps 0 to the first month and the yearly branch
	 * passes 0 to DateUtil.getTimeStamp for the start of the year.
	 */
	private int repeatByYearDayMonth;//重复月份
	/**
	 * The day within repeatByYearDayMonth. Unlike the monthly rule, it is passed to
	 * DateUtil.getTimeStamp without clamping.
	 */
	private int repeatByYearDay;//重复日期（每年的哪天）
	
	/**
	 * A zero-based month for the yearly nth-weekday rule. Its serial and day fields use the same
	 * codes as the monthly ones.
	 */
	private int repeatByYearDayOfWeekMonth;//重复月份
	private int repeatByYearDayOfWeekSerial;//重复日期（每月的第几个星期）
	private int repeatByYearDayOfWeek;//重复日期（星期几）
	
	private int lunarCalendar;//是否为阴历
	
	private int repeatDeadlineType;//重复提醒截至日期类型：0，无；1：重复次数；2，截至日期；
	/**
	 * Compared with the reminderRecordCount passed to calculateNextReminderTime when
	 * repeatDeadlineType is 1.
	 */
	private int repeatTimes;//重复次数
	/**
	 * A timestamp compared with each new candidate when repeatDeadlineType is 2. A candidate equal
	 * to it is still allowed.
	 */
	private long repeatDeadline;//重复截至日期
	
	/**
	 * Derived state, set only by calculateNextReminderTime or its setter, never by a constructor
	 * argument. A value of 0 means there is no upcoming reminder, either because none was computed
	 * or because the repeat limit was reached.
	 */
	private long nextReminderTime;

	//构造函数
	public TodoEntity(){
	}

	//构造函数
	public TodoEntity(int id, int huodongId, String subject, int importance, String content, long deadline, long dateCreated, long dateModified, long dateSetTop, int completed, int useReminder, long timeReminder, int repeat, int repeatType,
			int repeatByDayType, int repeatByDayInterval, int repeatByWeekInterval, int repeatByWeekSunday, int repeatByWeekMonday, 
			int repeatByWeekTuesday, int repeatByWeekWednesday, int repeatByWeekThursday, 
			int repeatByWeekFriday, int repeatByWeekSaturday, int repeatByMonthType, int repeatByMonthDayInterval, int repeatByMonthDay, int repeatByMonthDayOfWeekInterval, int repeatByMonthDayOfWeekSerial, int repeatByMonthDayOfWeek, 
			int repeatByYearInterval, int repeatByYearType, int repeatByYearDayMonth, int repeatByYearDay, 
			int repeatByYearDayOfWeekMonth, int repeatByYearDayOfWeekSerial, int repeatByYearDayOfWeek, int lunarCalendar, 
			int repeatDeadlineType, int repeatTimes, long repeatDeadline) {
		// Assigns the values in parameter order. dateDeleted is not a parameter and keeps its
		// default 0 until setDateDeleted is called.
		this.id = id;
		this.huodongId = huodongId;
		this.subject = subject;
		this.importance = importance;
		this.content = content;
		this.deadline = deadline;
		this.dateCreated = dateCreated;
		this.dateModified = dateModified;
		this.dateSetTop = dateSetTop;
		this.completed = completed;
        this.useReminder = useReminder;
        this.timeReminder = timeReminder;
		this.repeat = repeat;
		this.repeatType = repeatType;
		this.repeatByDayType = repeatByDayType;
		this.repeatByDayInterval = repeatByDayInterval;
		this.repeatByWeekInterval = repeatByWeekInterval;
		this.repeatByWeekSunday = repeatByWeekSunday;
		this.repeatByWeekMonday = repeatByWeekMonday;
		this.repeatByWeekTuesday = repeatByWeekTuesday;
		this.repeatByWeekWednesday = repeatByWeekWednesday;
		this.repeatByWeekThursday = repeatByWeekThursday;
		this.repeatByWeekFriday = repeatByWeekFriday;
		this.repeatByWeekSaturday = repeatByWeekSaturday;
		this.repeatByMonthType = repeatByMonthType;
		this.repeatByMonthDayInterval = repeatByMonthDayInterval;
		this.repeatByMonthDay = repeatByMonthDay;
		this.repeatByMonthDayOfWeekInterval = repeatByMonthDayOfWeekInterval;
		this.repeatByMonthDayOfWeekSerial = repeatByMonthDayOfWeekSerial;
		this.repeatByMonthDayOfWeek = repeatByMonthDayOfWeek;
		this.repeatByYearInterval = repeatByYearInterval;
		this.repeatByYearType = repeatByYearType;
		this.repeatByYearDayMonth = repeatByYearDayMonth;
		this.repeatByYearDay = repeatByYearDay;
		this.repeatByYearDayOfWeekMonth = repeatByYearDayOfWeekMonth;
		this.repeatByYearDayOfWeekSerial = repeatByYearDayOfWeekSerial;
		this.repeatByYearDayOfWeek = repeatByYearDayOfWeek;
		this.lunarCalendar = lunarCalendar;
		this.repeatDeadlineType = repeatDeadlineType;
		this.repeatTimes = repeatTimes;
		this.repeatDeadline = repeatDeadline;
		// Cleared so that a freshly built item shows no next reminder until
		// calculateNextReminderTime runs.
		this.nextReminderTime = 0;
	}

	//构造函数
	public TodoEntity(TodoEntity todo){
		// Copies each field through the source's getters, so a null argument fails here.
		// dateDeleted is not copied, and nextReminderTime is cleared at the end rather than
		// copied.
		this.id = todo.getId();
		this.huodongId = todo.getHuodongId();
		this.subject = todo.getSubject();
		this.importance = todo.getImportance();
		this.content = todo.getContent();
		this.deadline = todo.getDeadline();
		this.dateCreated = todo.getDateCreated();
		this.dateModified = todo.getDateModified();
		this.dateSetTop = todo.getDateSetTop();
		this.completed = todo.getCompleted();
		this.useReminder = todo.getUseReminder();
		this.timeReminder = todo.getTimeReminder();
		this.repeat = todo.getRepeat();
		this.repeatType = todo.getRepeatType();
		this.repeatByDayType = todo.getRepeatByDayType();
		this.repeatByDayInterval = todo.getRepeatByDayInterval();
		this.repeatByWeekInterval = todo.getRepeatByWeekInterval();
		this.repeatByWeekSunday = todo.getRepeatByWeekSunday();
		this.repeatByWeekMonday = todo.getRepeatByWeekMonday();
		this.repeatByWeekTuesday = todo.getRepeatByWeekTuesday();
		this.repeatByWeekWednesday = todo.getRepeatByWeekWednesday();
		this.repeatByWeekThursday = todo.getRepeatByWeekThursday();
		this.repeatByWeekFriday = todo.getRepeatByWeekFriday();
		this.repeatByWeekSaturday = todo.getRepeatByWeekSaturday();
		this.repeatByMonthType = todo.getRepeatByMonthType();
		this.repeatByMonthDayInterval = todo.getRepeatByMonthDayInterval();
		this.repeatByMonthDay = todo.getRepeatByMonthDay();
		this.repeatByMonthDayOfWeekInterval = todo.getRepeatByMonthDayOfWeekInterval();
		this.repeatByMonthDayOfWeekSerial = todo.getRepeatByMonthDayOfWeekSerial();
		this.repeatByMonthDayOfWeek = todo.getRepeatByMonthDayOfWeek();
		this.repeatByYearInterval = todo.getRepeatByYearInterval();
		this.repeatByYearType = todo.getRepeatByYearType();
		this.repeatByYearDayMonth = todo.getRepeatByYearDayMonth();
		this.repeatByYearDay = todo.getRepeatByYearDay();
		this.repeatByYearDayOfWeekMonth = todo.getRepeatByYearDayOfWeekMonth();
		this.repeatByYearDayOfWeekSerial = todo.getRepeatByYearDayOfWeekSerial();
		this.repeatByYearDayOfWeek = todo.getRepeatByYearDayOfWeek();
		this.lunarCalendar = todo.getLunarCalendar();
		this.repeatDeadlineType = todo.getRepeatDeadlineType();
		this.repeatTimes = todo.getRepeatTimes();
		this.repeatDeadline = todo.getRepeatDeadline();
		// Cleared as in the other constructor, so the copy needs its own calculateNextReminderTime
		// call before its next reminder shows.
		this.nextReminderTime = 0;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getHuodongId() {
		return huodongId;
	}

	public void setHuodongId(int huodongId) {
		this.huodongId = huodongId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public int getImportance() {
		return importance;
	}

	public void setImportance(int importance) {
		this.importance = importance;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDeadline() {
		return this.deadline;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public long getDateModified() {
		return dateModified;
	}

	public void setDateModified(long dateModified) {
		this.dateModified = dateModified;
	}

	public long getDateSetTop() {
		return dateSetTop;
	}

	public void setDateSetTop(long dateSetTop) {
		this.dateSetTop = dateSetTop;
	}

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	public int getUseReminder() {
		return useReminder;
	}

	public void setUseReminder(int useReminder) {
		this.useReminder = useReminder;
	}

	public long getTimeReminder() {
		return timeReminder;
	}

	public void setTimeReminder(long timeReminder) {
		this.timeReminder = timeReminder;
	}

	public int getRepeat() {
		return repeat;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	public int getRepeatByDayType() {
		return repeatByDayType;
	}

	public void setRepeatByDayType(int repeatByDayType) {
		this.repeatByDayType = repeatByDayType;
	}

	public int getRepeatByDayInterval() {
		return repeatByDayInterval;
	}

	public void setRepeatByDayInterval(int repeatByDayInterval) {
		this.repeatByDayInterval = repeatByDayInterval;
	}

	public int getRepeatByWeekInterval() {
		return repeatByWeekInterval;
	}

	public void setRepeatByWeekInterval(int repeatByWeekInterval) {
		this.repeatByWeekInterval = repeatByWeekInterval;
	}
	
	public int getRepeatByWeekSunday() {
		return repeatByWeekSunday;
	}

	public void setRepeatByWeekSunday(int repeatByWeekSunday) {
		this.repeatByWeekSunday = repeatByWeekSunday;
	}

	public int getRepeatByWeekMonday() {
		return repeatByWeekMonday;
	}

	public void setRepeatByWeekMonday(int repeatByWeekMonday) {
		this.repeatByWeekMonday = repeatByWeekMonday;
	}
	
	public int getRepeatByWeekTuesday() {
		return repeatByWeekTuesday;
	}

	public void setRepeatByWeekTuesday(int repeatByWeekTuesday) {
		this.repeatByWeekTuesday = repeatByWeekTuesday;
	}
	
	public int getRepeatByWeekWednesday() {
		return repeatByWeekWednesday;
	}

	public void setRepeatByWeekWednesday(int repeatByWeekWednesday) {
		this.repeatByWeekWednesday = repeatByWeekWednesday;
	}
	
	public int getRepeatByWeekThursday() {
		return repeatByWeekThursday;
	}

	public void setRepeatByWeekThursday(int repeatByWeekThursday) {
		this.repeatByWeekThursday = repeatByWeekThursday;
	}

	public int getRepeatByWeekFriday() {
		return repeatByWeekFriday;
	}

	public void setRepeatByWeekFriday(int repeatByWeekFriday) {
		this.repeatByWeekFriday = repeatByWeekFriday;
	}

	public int getRepeatByWeekSaturday() {
		return repeatByWeekSaturday;
	}

	public void setRepeatByWeekSaturday(int repeatByWeekSaturday) {
		this.repeatByWeekSaturday = repeatByWeekSaturday;
	}

	public int getRepeatByMonthType() {
		return repeatByMonthType;
	}

	public void setRepeatByMonthType(int repeatByMonthType) {
		this.repeatByMonthType = repeatByMonthType;
	}
	
	public int getRepeatByMonthDayInterval() {
		return repeatByMonthDayInterval;
	}

	public void setRepeatByMonthDayInterval(int repeatByMonthDayInterval) {
		this.repeatByMonthDayInterval = repeatByMonthDayInterval;
	}
	
	public int getRepeatByMonthDay() {
		return repeatByMonthDay;
	}

	public void setRepeatByMonthDay(int repeatByMonthDay) {
		this.repeatByMonthDay = repeatByMonthDay;
	}
	
	public int getRepeatByMonthDayOfWeekInterval() {
		return repeatByMonthDayOfWeekInterval;
	}

	public void setRepeatByMonthDayOfWeekInterval(int repeatByMonthDayOfWeekInterval) {
		this.repeatByMonthDayOfWeekInterval = repeatByMonthDayOfWeekInterval;
	}

	public int getRepeatByMonthDayOfWeekSerial() {
		return repeatByMonthDayOfWeekSerial;
	}

	public void setRepeatByMonthDayOfWeekSerial(int repeatByMonthDayOfWeekSerial) {
		this.repeatByMonthDayOfWeekSerial = repeatByMonthDayOfWeekSerial;
	}
	
	public int getRepeatByYearInterval() {
		return repeatByYearInterval;
	}

	public void setRepeatByYearInterval(int repeatByYearInterval) {
		this.repeatByYearInterval = repeatByYearInterval;
	}

	public int getRepeatByYearType() {
		return repeatByYearType;
	}

	public void setRepeatByYearType(int repeatByYearType) {
		this.repeatByYearType = repeatByYearType;
	}
	
	public int getRepeatByYearDayMonth() {
		return repeatByYearDayMonth;
	}

	public void setRepeatByYearDayMonth(int repeatByYearDayMonth) {
		this.repeatByYearDayMonth = repeatByYearDayMonth;
	}
	
	public int getRepeatByYearDay() {
		return repeatByYearDay;
	}

	public void setRepeatByYearDay(int repeatByYearDay) {
		this.repeatByYearDay = repeatByYearDay;
	}
	
	public int getRepeatByYearDayOfWeekMonth() {
		return repeatByYearDayOfWeekMonth;
	}

	public void setRepeatByYearDayOfWeekMonth(int repeatByYearDayOfWeekMonth) {
		this.repeatByYearDayOfWeekMonth = repeatByYearDayOfWeekMonth;
	}
	
	public int getRepeatByYearDayOfWeekSerial() {
		return repeatByYearDayOfWeekSerial;
	}

	public void setRepeatByYearDayOfWeekSerial(int repeatByYearDayOfWeekSerial) {
		this.repeatByYearDayOfWeekSerial = repeatByYearDayOfWeekSerial;
	}
	
	public int getRepeatByYearDayOfWeek() {
		return repeatByYearDayOfWeek;
	}

	public void setRepeatByYearDayOfWeek(int repeatByYearDayOfWeek) {
		this.repeatByYearDayOfWeek = repeatByYearDayOfWeek;
	}

	public int getRepeatByMonthDayOfWeek() {
		return repeatByMonthDayOfWeek;
	}

	public void setRepeatByMonthDayOfWeek(int repeatByMonthDayOfWeek) {
		this.repeatByMonthDayOfWeek = repeatByMonthDayOfWeek;
	}

	public int getLunarCalendar() {
		return lunarCalendar;
	}

	public void setLunarCalendar(int lunarCalendar) {
		this.lunarCalendar = lunarCalendar;
	}

	public int getRepeatDeadlineType() {
		return repeatDeadlineType;
	}

	public void setRepeatDeadlineType(int repeatDeadlineType) {
		this.repeatDeadlineType = repeatDeadlineType;
	}

	public int getRepeatTimes() {
		return repeatTimes;
	}

	public void setRepeatTimes(int repeatTimes) {
		this.repeatTimes = repeatTimes;
	}

	public long getRepeatDeadline() {
		return repeatDeadline;
	}

	public void setRepeatDeadline(long repeatDeadline) {
		this.repeatDeadline = repeatDeadline;
	}
	
	/**
	 * Returns 0 when no reminder is pending. This is the same value getReminderString checks
	 * before adding its suffix.
	 */
	public long getNextReminderTime(){
		return this.nextReminderTime;
	}
	
	public void setNextReminderTime(long nextReminderTime){
		this.nextReminderTime = nextReminderTime;
	}	
	
	/**
	 * Set only through setDateDeleted. Neither constructor assigns it.
	 */
	public long getDateDeleted() {
		return dateDeleted;
	}

	public void setDateDeleted(long dateDeleted) {
		this.dateDeleted = dateDeleted;
	}

	//返回截至日期的用户易读字符串
	public String getDeadlineString(){
		String result = "";
		// Only a positive deadline is formatted, so both 0 and negative values show the "none"
		// text.
		if(this.deadline > 0){
			Date date = DateUtil.toDate(this.deadline);
			// A new formatter is built on each call with the default time zone and locale. The
			// pattern prints year, month and day without zero padding, followed by a zero-padded
			// 24-hour time.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日 HH:mm");
			result = formatter.format(date);
		}
		else{
			result = "无";
		}
		
		return result;
	}
	
	//返回提醒用户易读字符串
	public String getReminderString(){
		// Only the value 0 short-circuits. Any other value continues, even though
		// calculateNextReminderTime arms a one-off reminder only when the value is 1.
		if(this.useReminder == 0){
			return "无";
		}
		
		String result = "";
		// Stays the "none" text if repeatType matches no branch, or if the day rule's type is
		// neither 0 nor 1. The final string then begins with that word.
		String reminderDaysOfWeek = "无";
		
		//如果不重复提醒
		if(this.getRepeat() == 0){
			// One-off reminders return the full date and time at once, so the next-reminder suffix
			// at the end is never added for them.
			return DateUtil.toDateString(this.getTimeReminder(), "yyyy年M月d日 HH:mm");
		}
		else{
			//按天重复提醒
			if(this.getRepeatType() == 0){
				//每天重复提醒
				if(this.getRepeatByDayType() == 0){
					String interval = "";
					// An interval of 1 reads as "every day". Any other interval embeds the number,
					// so 3 gives "every 3 days".
					if(this.getRepeatByDayInterval() == 1){
						interval = "每天";
					}
					else{
						interval = "每" + Integer.toString(this.getRepeatByDayInterval()) + "天";
					}
					reminderDaysOfWeek = interval;
				}
		
				//每个工作日重复提醒
				if(this.getRepeatByDayType() == 1){
					reminderDaysOfWeek = "每个工作日";
				}
			}
			
			//按周重复提醒
			if(this.getRepeatType() == 1){
				// Resets the default and builds a list of the selected weekdays in
				// Sunday-to-Saturday order. Each entry after the first is joined with an
				// enumeration comma, so Monday plus Friday gives those two names separated by that
				// comma. With no flag set, the list stays empty.
				reminderDaysOfWeek = "";
				if(this.getRepeatByWeekSunday() == 1){
					reminderDaysOfWeek += "星期日";
				}
				
				if(this.getRepeatByWeekMonday() == 1){
					if(reminderDaysOfWeek.length() == 0){
						reminderDaysOfWeek += "星期一";
					}
					else{
						reminderDaysOfWeek += "、星期一";
					}
				}
				
				if(this.getRepeatByWeekTuesday() == 1){
					if(reminderDaysOfWeek.length() == 0){
						reminderDaysOfWeek += "星期二";
					}
					else{
						reminderDaysOfWeek += "、星期二";
					}
				}
				
				
				if(this.getRepeatByWeekWednesday() == 1){
					if(reminderDaysOfWeek.length() == 0){
						reminderDaysOfWeek += "星期三";
					}
					else{
						reminderDaysOfWeek += "、星期三";
					}
				}
				
				if(this.getRepeatByWeekThursday() == 1){
					if(reminderDaysOfWeek.length() == 0){
						reminderDaysOfWeek += "星期四";
					}
					else{
						reminderDaysOfWeek += "、星期四";
					}
				}
				
				if(this.getRepeatByWeekFriday() == 1){
					if(reminderDaysOfWeek.length() == 0){
						reminderDaysOfWeek += "星期五";
					}
					else{
						reminderDaysOfWeek += "、星期五";
					}
				}
				
				if(this.getRepeatByWeekSaturday() == 1){
					if(reminderDaysOfWeek.length() == 0){
						reminderDaysOfWeek += "星期六";
					}
					else{
						reminderDaysOfWeek += "、星期六";
					}
				}
				
				String weekInterval = "";
				// An interval of 1 gives the "every" prefix. Any other value inserts the count, so
				// 2 gives "every 2 weeks'" in front of the weekday list.
				if(this.getRepeatByWeekInterval() == 1){
					weekInterval = "每个";
				}
				else{
					weekInterval = "每" + Integer.toString(this.getRepeatByWeekInterval()) + "周的";
				}
				reminderDaysOfWeek = weekInterval + reminderDaysOfWeek;
			}
			
			//按月重复提醒
			if(this.getRepeatType() == 2){
				//按日重复提醒
				if(this.getRepeatByMonthType() == 0){
					// The initial value already equals the text for an interval of 1, so only
					// other intervals change it. For example, interval 2 and day 15 give "every 2
					// months' day 15".
					String dayInterval = "每个月的";
					if(this.getRepeatByMonthDayInterval() == 1){
						dayInterval = "每个月的";
					}
					else{
						dayInterval = "每" + Integer.toString(this.getRepeatByMonthDayInterval()) + "个月的";
					}
			
					reminderDaysOfWeek = dayInterval + "第" + Integer.toString(this.getRepeatByMonthDay()) + "天";
				}
		
				//按周重复提醒
				if(this.getRepeatByMonthType() == 1){
					// The ordinal text and then the day text are appended. Serial 0 with day code
					// 3 reads as "first Monday", and codes outside the mapped ranges append empty
					// strings.
					String dayOfWeekInterval = "每个月的";
					if(this.getRepeatByMonthDayOfWeekInterval() == 1){
						dayOfWeekInterval = "每个月的";
					}
					else{
						dayOfWeekInterval = "每" + Integer.toString(this.getRepeatByMonthDayOfWeekInterval()) + "个月的";
					}
					dayOfWeekInterval = dayOfWeekInterval + this.getDayOfWeekSerial(this.getRepeatByMonthDayOfWeekSerial());
		
					dayOfWeekInterval = dayOfWeekInterval + this.getDayOfWeek(this.getRepeatByMonthDayOfWeek());
					reminderDaysOfWeek = dayOfWeekInterval;
				}
			}
			
			//按年重复提醒
			if(this.getRepeatType() == 3){
				// The prefix follows the same interval rule as the other branches. For the by-day
				// type, month 2 and day 8 produce the third month's name followed by "8日".
				String yearInterval = "每年的";
				if(this.getRepeatByYearInterval() == 1){
					yearInterval = "每年的";
				}
				else{
					yearInterval = "每" + Integer.toString(this.getRepeatByYearInterval()) + "年的";
				}
		
				//按日重复提醒
				if(this.getRepeatByYearType() == 0){
					yearInterval = yearInterval + this.getMonthString(this.getRepeatByYearDayMonth());
					yearInterval = yearInterval + Integer.toString(this.getRepeatByYearDay()) + "日";
				}
		
				//按周重复提醒
				if(this.getRepeatByYearType() == 1){
					yearInterval = yearInterval + this.getMonthString(this.getRepeatByYearDayOfWeekMonth());
					yearInterval = yearInterval + this.getDayOfWeekSerial(this.getRepeatByYearDayOfWeekSerial());
					yearInterval = yearInterval + this.getDayOfWeek(this.getRepeatByYearDayOfWeek());
		
				}
				
				reminderDaysOfWeek = yearInterval;
			}		
			
			// Only the clock time of timeReminder is shown, because for repeating rules the date
			// part comes from the rule itself.
			result = reminderDaysOfWeek + "提醒，时间: " + DateUtil.toDateString(this.getTimeReminder(), "HH:mm");
		}

		// The suffix shows only the date of the computed next reminder. It is added only for
		// uncompleted items whose nextReminderTime is positive, so a rule stopped by
		// validateRepeatDeadline shows no suffix.
		if(this.getCompleted() == 0 && this.nextReminderTime > 0){
			result += ", 下次提醒: " + DateUtil.toDateString(this.nextReminderTime, "yyyy年M月d日");
		}
		
		return result;
	}
	

	//完成状态转换为用户易读字符串
	public String getCompletedString(){
		// Reads the wall clock, so the same item can change from not done to overdue between
		// calls. Overdue requires a nonzero deadline that is strictly in the past.
		long currentTime = System.currentTimeMillis();
		String result = "";
		if(this.completed == 0){
			if(currentTime > this.deadline && this.deadline != 0){
				result = "过期";
			}
			else{
				result = "未完成";
			}
		}
		else{
			result = "完成";
		}
		
		return result;
	}
	
	//计算下一个提醒时间
	public void calculateNextReminderTime(int reminderRecordCount) {
		//如果不重复提醒
		if(this.repeat == 0){
			// A one-off reminder takes timeReminder as it is, even if it lies in the past. This
			// path returns before validateRepeatDeadline, so reminderRecordCount and the repeat
			// limits are ignored.
			if(this.useReminder == 1){
				this.nextReminderTime = this.timeReminder;
			}
			else {
				this.nextReminderTime = 0;
			}
			return;
		}
		
		// Every repeating branch starts from timeReminder, jumps forward in whole intervals close
		// to now, and then steps until a candidate is both at or after now and at or after
		// timeReminder. If repeatType or the sub-type matches no branch, the candidate stays
		// timeReminder. The result always passes through validateRepeatDeadline.
		long currentTimestamp = DateUtil.toTimestamp(new Date());
		long reminderTimestamp = this.timeReminder;

		//按天重复提醒
		if(this.repeatType == 0){
			//每天重复提醒
			if(this.repeatByDayType == 0){
				// Skips whole intervals in one step instead of looping. With an interval of 2 and
				// now 10 days and 3 hours after the anchor, 10d3h divided by 2 days is 5, so 10
				// days are added. The loop below then moves the candidate 2 more days past now.
				if(currentTimestamp - reminderTimestamp > this.repeatByDayInterval * DateUtil.DAY_MILLISECOUNS){
					reminderTimestamp += (currentTimestamp - reminderTimestamp)/(this.repeatByDayInterval * DateUtil.DAY_MILLISECOUNS) * this.repeatByDayInterval * DateUtil.DAY_MILLISECOUNS;
				}

				// The comparison is strict, so a candidate exactly equal to now moves one more
				// interval. A non-positive interval would never move the candidate forward.
				while (reminderTimestamp <= currentTimestamp) {
					reminderTimestamp = DateUtil.plusDay(reminderTimestamp, this.repeatByDayInterval);
				}
			}
		
			//每个工作日重复提醒
			if(this.repeatByDayType == 1){
				if(currentTimestamp > reminderTimestamp){
					// Jumps forward by whole elapsed days while keeping the anchor's clock time.
					// The loop then adds single days until the candidate is past now and
					// DateUtil.isWorkDay accepts it. For example, 25 hours after the anchor the
					// jump is 1 day, and the loop continues from there.
					reminderTimestamp = DateUtil.plusDay(reminderTimestamp, (currentTimestamp - reminderTimestamp)/DateUtil.DAY_MILLISECOUNS);					
				}
				
				while(reminderTimestamp <= currentTimestamp || !DateUtil.isWorkDay(reminderTimestamp)) {
					reminderTimestamp = DateUtil.plusDay(reminderTimestamp, 1);
				}
			}
		}
		
		//按周重复提醒
		if(this.repeatType == 1){
			boolean isLastWeek = false;
			
			int sundayOfCurrentWeek = DateUtil.getDayOfWeek(this.timeReminder);
			long sundayOfCurrentWeek_timestamp = DateUtil.plusDay(this.timeReminder, 7 - sundayOfCurrentWeek);
			long saturdayOfCurrentWeek_timestamp = DateUtil.minusDay(sundayOfCurrentWeek_timestamp, 6);
			long weekInterval = this.repeatByWeekInterval;
			
			long currentWeekSunday = saturdayOfCurrentWeek_timestamp;
			long currentWeekSaturday = sundayOfCurrentWeek_timestamp;
			
			// For a past anchor, the week's Sunday jumps forward by whole multiples of the
			// interval. With an interval of 2 and now 30 days after that Sunday, 30 divided by 14
			// is 2, so 28 days are added.
			if(this.timeReminder < currentTimestamp) {
				currentWeekSunday = DateUtil.plusDay(currentWeekSunday, (currentTimestamp - saturdayOfCurrentWeek_timestamp)/(DateUtil.DAY_MILLISECOUNS * weekInterval * 7) * weekInterval * 7);
				currentWeekSaturday = DateUtil.plusDay(currentWeekSunday, 6);
			}
			
			// Advances in interval-sized week blocks until the week's Saturday is not before now
			// and not before the anchor. This picks the first block in the repeat cycle that can
			// still hold a valid day.
			while(currentWeekSaturday < currentTimestamp || currentWeekSaturday < reminderTimestamp) { 
				currentWeekSunday = DateUtil.plusDay(currentWeekSunday, weekInterval*7);
				currentWeekSaturday = DateUtil.plusDay(currentWeekSunday, 6);
			}
			
			// Scans at most two qualifying weeks: the current block and, if none of its selected
			// days remain, the next one an interval later. If no weekday flag is set, the
			// candidate is left wherever the scan stopped.
			for(int m = 0; m < 2; m++) {
				long beginDate = currentWeekSunday;
				
				// The scan starts at the block's Sunday unless the candidate is already later, as
				// it is in the anchor's own week when the anchor falls mid-week.
				if(beginDate > reminderTimestamp){
					reminderTimestamp = beginDate;
				}
				for(int i = 1; i <= 7; i++)
				{
					// Days before now or before the anchor are only skipped. Eligible days are
					// checked against the flags, and after a non-matching day the scan stops on
					// reaching the next Sunday, so it does not run into a week outside the repeat
					// cycle.
					if(reminderTimestamp >= currentTimestamp && reminderTimestamp >= this.timeReminder)
					{
						int dayOfWeek = DateUtil.getDayOfWeek(reminderTimestamp);
						if((this.repeatByWeekSunday == 1 && dayOfWeek == Calendar.SUNDAY)
							|| (this.repeatByWeekMonday == 1 && dayOfWeek == Calendar.MONDAY)
							|| (this.repeatByWeekTuesday == 1 && dayOfWeek == Calendar.TUESDAY)
							|| (this.repeatByWeekWednesday == 1 && dayOfWeek == Calendar.WEDNESDAY)
							|| (this.repeatByWeekThursday == 1 && dayOfWeek == Calendar.THURSDAY)
							|| (this.repeatByWeekFriday == 1 && dayOfWeek == Calendar.FRIDAY)
							|| (this.repeatByWeekSaturday == 1 && dayOfWeek == Calendar.SATURDAY)){
							
							// Set when a selected weekday is found. It ends both this day loop and
							// the outer two-week loop, leaving reminderTimestamp on that day.
							isLastWeek = true;
							break;
						}					
						
						reminderTimestamp = DateUtil.plusDay(reminderTimestamp, 1);
						if(DateUtil.getDayOfWeek(reminderTimestamp) == Calendar.SUNDAY){
							break;
						}
					}
					else {
						reminderTimestamp = DateUtil.plusDay(reminderTimestamp, 1);
					}
				}
				
				if(isLastWeek) {
					break;
				}
				else {
					// No selected day remained in this block, so the next pass scans the block one
					// interval later.
					currentWeekSunday = DateUtil.plusDay(currentWeekSunday, this.repeatByWeekInterval*7);
					currentWeekSaturday = DateUtil.plusDay(currentWeekSunday, 6);
				}
			}
		}
		
		//按月重复提醒
		if(this.repeatType == 2){
			//按日重复提醒
			if(this.repeatByMonthType == 0){
				// Day 1 of the anchor's month is the base. Stepping by months from day 1 avoids
				// the clamping that stepping from day 31 would cause.
				long nextMonthBegin_timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(this.timeReminder), DateUtil.getMonthOfDate(this.timeReminder), 1);//本月第一天
				
				if(this.timeReminder < currentTimestamp){					
					// Skips whole multiples of the interval. With an interval of 3 and 7 months
					// elapsed, 7 divided by 3 times 3 is 6, so the base moves 6 months while
					// staying in phase with the anchor month.
					int beforeMonths = DateUtil.getNumberOfMonthBetweenDate(this.timeReminder, currentTimestamp);					
					nextMonthBegin_timestamp = DateUtil.plusMonth(nextMonthBegin_timestamp, beforeMonths/this.repeatByMonthDayInterval*this.repeatByMonthDayInterval);
				}
				
				do{
					int maxDayOfCurrentMonth = DateUtil.getMaxDayOfMonth(nextMonthBegin_timestamp);					

					int repeatByMonthDay = this.repeatByMonthDay;
					// Short months clamp the chosen day, so day 31 becomes 30 in a 30-day month
					// and 28 or 29 in February.
					if(repeatByMonthDay > maxDayOfCurrentMonth){
						repeatByMonthDay = maxDayOfCurrentMonth;
					}
					
					reminderTimestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(nextMonthBegin_timestamp), DateUtil.getMonthOfDate(nextMonthBegin_timestamp), repeatByMonthDay);
					// combineDateTime joins the computed date with timeReminder so that the
					// occurrence carries the reminder's clock time rather than the month start's.
					reminderTimestamp = DateUtil.combineDateTime(reminderTimestamp, this.timeReminder);
					
					// Requiring the candidate to be at or after the anchor skips a first-month
					// occurrence that falls before the anchor's own day.
					if(reminderTimestamp >= currentTimestamp && reminderTimestamp >= this.timeReminder){
						break;
					}
					
					nextMonthBegin_timestamp = DateUtil.plusMonth(nextMonthBegin_timestamp, this.repeatByMonthDayInterval);
				} while(true);				
			}

			//按周重复提醒
			if(this.repeatByMonthType == 1){
				// Same phase jump as the by-day branch, but using repeatByMonthDayOfWeekInterval.
				long nextMonthBegin_timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(this.timeReminder), DateUtil.getMonthOfDate(this.timeReminder), 1);//本月第一天
				
				if(this.timeReminder < currentTimestamp){					
					int beforeMonths = DateUtil.getNumberOfMonthBetweenDate(this.timeReminder, currentTimestamp);					
					nextMonthBegin_timestamp = DateUtil.plusMonth(nextMonthBegin_timestamp, beforeMonths/this.repeatByMonthDayOfWeekInterval*this.repeatByMonthDayOfWeekInterval);
				}
				
				do{
					// Starts from the previous candidate, so unmapped serial or day codes reuse it
					// unchanged.
					long timestamp = reminderTimestamp;
					// The nth weekday is the first such weekday in the month plus 7 days for each
					// step beyond the first. For a month starting on Wednesday, the first Monday
					// is day 6 and the second Monday is day 13. The fourth adds 21 days, which
					// never passes day 28.
					if(this.repeatByMonthDayOfWeekSerial == SERIAL_FIRST) {//第一个星期几
						if(this.repeatByMonthDayOfWeek == SERIAL_DAY) {//每个月的第一天
							timestamp = nextMonthBegin_timestamp;
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WORKDAY) {//每个月的第一个工作日
							timestamp = getWorkDay(nextMonthBegin_timestamp, 1);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SUNDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SUNDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_MONDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.MONDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_TUESDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.TUESDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WEDNESDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.WEDNESDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_THURSDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.THURSDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_FRIDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.FRIDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SATURDAY) {
							timestamp = getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SATURDAY);
						}
					}
					else if(this.repeatByMonthDayOfWeekSerial == SERIAL_SECOND) {//第二个星期几
						if(this.repeatByMonthDayOfWeek == SERIAL_DAY) {
							// For the day code, the ordinal counts plain days, so the second one
							// is day 2 of the month.
							timestamp = DateUtil.plusDay(nextMonthBegin_timestamp, 1);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WORKDAY) {//每个月的第二个工作日
							timestamp = getWorkDay(nextMonthBegin_timestamp, 2);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SUNDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SUNDAY), 7);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_MONDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.MONDAY), 7);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_TUESDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.TUESDAY), 7);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WEDNESDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.WEDNESDAY), 7);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_THURSDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.THURSDAY), 7);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_FRIDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.FRIDAY), 7);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SATURDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SATURDAY), 7);
						}
					}
					else if(this.repeatByMonthDayOfWeekSerial == SERIAL_THIRD) {//第三个星期几
						if(this.repeatByMonthDayOfWeek == SERIAL_DAY) {
							timestamp = DateUtil.plusDay(nextMonthBegin_timestamp, 2);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WORKDAY) {//每个月的第三个工作日
							timestamp = getWorkDay(nextMonthBegin_timestamp, 3);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SUNDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SUNDAY), 14);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_MONDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.MONDAY), 14);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_TUESDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.TUESDAY), 14);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WEDNESDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.WEDNESDAY), 14);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_THURSDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.THURSDAY), 14);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_FRIDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.FRIDAY), 14);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SATURDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SATURDAY), 14);
						}
					}
					else if(this.repeatByMonthDayOfWeekSerial == SERIAL_FOURTH) {//第四个星期几
						if(this.repeatByMonthDayOfWeek == SERIAL_DAY) {
							timestamp = DateUtil.plusDay(nextMonthBegin_timestamp, 3);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WORKDAY) {//每个月的第四个工作日
							timestamp = getWorkDay(nextMonthBegin_timestamp, 4);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SUNDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SUNDAY), 21);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_MONDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.MONDAY), 21);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_TUESDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.TUESDAY), 21);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WEDNESDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.WEDNESDAY), 21);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_THURSDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.THURSDAY), 21);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_FRIDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.FRIDAY), 21);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SATURDAY) {
							timestamp = DateUtil.plusDay(getFirstDayOfWeek(nextMonthBegin_timestamp, Calendar.SATURDAY), 21);
						}
					}
					else if(this.repeatByMonthDayOfWeekSerial == SERIAL_LAST) {//最后一个星期几
						if(this.repeatByMonthDayOfWeek == SERIAL_DAY) {
							// For the last ordinal, the day code means the month's final day, and
							// the workday code means its final Monday-to-Friday day.
							int currentMonthMaxDay = DateUtil.getMaxDayOfMonth(nextMonthBegin_timestamp);
							timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(nextMonthBegin_timestamp), DateUtil.getMonthOfDate(nextMonthBegin_timestamp), currentMonthMaxDay);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WORKDAY) {//每个月的最后一个工作日
							timestamp = getLastWorkDay(nextMonthBegin_timestamp);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SUNDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.SUNDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_MONDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.MONDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_TUESDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.TUESDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_WEDNESDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.WEDNESDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_THURSDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.THURSDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_FRIDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.FRIDAY);
						}
						else if(this.repeatByMonthDayOfWeek == SERIAL_SATURDAY) {
							timestamp = getLastDayOfWeek(nextMonthBegin_timestamp, Calendar.SATURDAY);
						}
					}					

					// The chosen date takes the reminder's clock time, and the same
					// at-or-after-now and at-or-after-anchor rule decides whether to stop or try
					// one interval later.
					reminderTimestamp = DateUtil.combineDateTime(timestamp, this.timeReminder);
					if(reminderTimestamp >= currentTimestamp && reminderTimestamp >= this.timeReminder){
						break;
					}
					
					nextMonthBegin_timestamp = DateUtil.plusMonth(nextMonthBegin_timestamp, this.repeatByMonthDayOfWeekInterval);
				} while(true);
			}
		}		
		
		//按年重复提醒
		if(this.repeatType == 3){
			//按日重复提醒
			if(this.repeatByYearType == 0){
				// January 1 of the anchor's year, with the month zero-based.
				long timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(this.timeReminder), 0, 1);
				
				if(this.timeReminder < currentTimestamp){	
					int beforeYears = DateUtil.getNumberOfYearBetweenDate(this.timeReminder, currentTimestamp);					
					// Skips whole multiples of the year interval. With an interval of 2 and 5
					// years elapsed, 4 years are added.
					timestamp = DateUtil.plusYear(timestamp, beforeYears/this.repeatByYearInterval*this.repeatByYearInterval);
				}
				
				// The candidate year's configured month and day. The loop then adds the interval
				// in years until the candidate passes both now and the anchor.
				long beginOfCurrentYear = DateUtil.getTimeStamp(DateUtil.getYearOfDate(timestamp), this.repeatByYearDayMonth, this.repeatByYearDay);
				timestamp = beginOfCurrentYear;				
				do{					
					reminderTimestamp = DateUtil.combineDateTime(timestamp, this.timeReminder);
					if(reminderTimestamp >= currentTimestamp && reminderTimestamp >= this.timeReminder){
						break;
					}
					
					// Steps from the already time-combined candidate, so the clock time carries
					// forward.
					timestamp = DateUtil.plusYear(reminderTimestamp, this.repeatByYearInterval);
				} while(true);				
			}

			//按周重复提醒
			if(this.repeatByYearType == 1){
				long timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(this.timeReminder), 0, 1);
				
				if(this.timeReminder < currentTimestamp){					
					int beforeYears = DateUtil.getNumberOfYearBetweenDate(this.timeReminder, currentTimestamp);					
					timestamp = DateUtil.plusYear(timestamp, beforeYears/this.repeatByYearInterval*this.repeatByYearInterval);
				}
				
				// The month start is built from the anchor's year and the chosen month and
				// replaces the jumped value above. The loop therefore walks forward from the
				// anchor year in interval steps.
				long beginOfCurrentYear = DateUtil.getTimeStamp(DateUtil.getYearOfDate(this.timeReminder), this.repeatByYearDayOfWeekMonth, 1);
				timestamp = beginOfCurrentYear;				
				do{
					// Same serial and day table as the monthly branch, applied to the chosen month
					// of each candidate year. Unmapped codes reuse the previous candidate.
					long beginOfFirstDayOfWeek = reminderTimestamp;
					if(this.repeatByYearDayOfWeekSerial == SERIAL_FIRST) {//第一个星期几
						if(this.repeatByYearDayOfWeek == SERIAL_DAY) {//每个月的第一天
							beginOfFirstDayOfWeek = timestamp;
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WORKDAY) {//每个月的第一个工作日
							beginOfFirstDayOfWeek = getWorkDay(timestamp, 1);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SUNDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.SUNDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_MONDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.MONDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_TUESDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.TUESDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WEDNESDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.WEDNESDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_THURSDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.THURSDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_FRIDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.FRIDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SATURDAY) {
							beginOfFirstDayOfWeek = getFirstDayOfWeek(timestamp, Calendar.SATURDAY);
						}
					}
					else if(this.repeatByYearDayOfWeekSerial == SERIAL_SECOND) {//第二个星期几
						if(this.repeatByYearDayOfWeek == SERIAL_DAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(timestamp, 1);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WORKDAY) {//每个月的第二个工作日
							beginOfFirstDayOfWeek = getWorkDay(timestamp, 2);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SUNDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.SUNDAY), 7);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_MONDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.MONDAY), 7);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_TUESDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.TUESDAY), 7);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WEDNESDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.WEDNESDAY), 7);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_THURSDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.THURSDAY), 7);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_FRIDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.FRIDAY), 7);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SATURDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.SATURDAY), 7);
						}
					}
					else if(this.repeatByYearDayOfWeekSerial == SERIAL_THIRD) {//第三个星期几
						if(this.repeatByYearDayOfWeek == SERIAL_DAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(timestamp, 2);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WORKDAY) {//每个月的第三个工作日
							beginOfFirstDayOfWeek = getWorkDay(timestamp, 3);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SUNDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.SUNDAY), 14);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_MONDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.MONDAY), 14);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_TUESDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.TUESDAY), 14);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WEDNESDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.WEDNESDAY), 14);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_THURSDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.THURSDAY), 14);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_FRIDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.FRIDAY), 14);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SATURDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.SATURDAY), 14);
						}
					}
					else if(this.repeatByYearDayOfWeekSerial == SERIAL_FOURTH) {//第四个星期几
						if(this.repeatByYearDayOfWeek == SERIAL_DAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(timestamp, 3);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WORKDAY) {//每个月的第四个工作日
							beginOfFirstDayOfWeek = getWorkDay(timestamp, 4);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SUNDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.SUNDAY), 21);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_MONDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.MONDAY), 21);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_TUESDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.TUESDAY), 21);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WEDNESDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.WEDNESDAY), 21);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_THURSDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.THURSDAY), 21);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_FRIDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.FRIDAY), 21);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SATURDAY) {
							beginOfFirstDayOfWeek = DateUtil.plusDay(getFirstDayOfWeek(timestamp, Calendar.SATURDAY), 21);
						}
					}
					else if(this.repeatByYearDayOfWeekSerial == SERIAL_LAST) {//最后一个星期几
						if(this.repeatByYearDayOfWeek == SERIAL_DAY) {
							int currentMonthMaxDay = DateUtil.getMaxDayOfMonth(timestamp);
							beginOfFirstDayOfWeek = DateUtil.getTimeStamp(DateUtil.getYearOfDate(timestamp), DateUtil.getMonthOfDate(timestamp), currentMonthMaxDay);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WORKDAY) {//每个月的最后一个工作日
							beginOfFirstDayOfWeek = getLastWorkDay(timestamp);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SUNDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.SUNDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_MONDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.MONDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_TUESDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.TUESDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_WEDNESDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.WEDNESDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_THURSDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.THURSDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_FRIDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.FRIDAY);
						}
						else if(this.repeatByYearDayOfWeek == SERIAL_SATURDAY) {
							beginOfFirstDayOfWeek = getLastDayOfWeek(timestamp, Calendar.SATURDAY);
						}
					}					

					reminderTimestamp = DateUtil.combineDateTime(beginOfFirstDayOfWeek, this.timeReminder);
					if(reminderTimestamp >= currentTimestamp && reminderTimestamp >= this.timeReminder){
						break;
					}
					
					// Steps from the month start, so each year recomputes the nth weekday within
					// that year's month.
					timestamp = DateUtil.plusYear(timestamp, this.repeatByYearInterval);
				} while(true);
			}
		}
		
		//判断是否超过重复截止日期和次数
		nextReminderTime = validateRepeatDeadline(reminderTimestamp, reminderRecordCount);
	}	
	
	//判断是否超过重复截止日期和次数
	private long validateRepeatDeadline(long newReminderTime, int reminderRecordCount) {
		// Turns the candidate into 0 when the rule's limit is reached, and leaves it unchanged
		// otherwise.
		boolean needStop = false;
		if(this.repeatDeadlineType == 1) {
			// With 5 allowed repeats and 5 reminders already recorded, the result is 0. Type 0 and
			// any other unlisted type never stop.
			if(reminderRecordCount >= this.repeatTimes) {
				needStop = true;
			}
		}
		else if(this.repeatDeadlineType == 2) {
			// The comparison is strict, so a candidate exactly on the repeat deadline is still
			// returned.
			if(newReminderTime > this.repeatDeadline){
				needStop = true;
			}
		}
		
		if(needStop)  {
			return 0;
		}
		else {
			return newReminderTime;
		}
	}
	
	private long getFirstDayOfWeek(long timestamp, int dayOfWeek) {
		// Returns the first day on or after timestamp that has the requested Calendar weekday,
		// never more than 6 days later.
		int dayIndex = DateUtil.getDayOfWeek(timestamp);
		if(dayOfWeek == dayIndex){//是星期几
			return timestamp;
		}
		else{
			// Adding 7 before the modulo keeps the result from going negative. From a Wednesday
			// (4) to Monday (2), (2-4+7)%7 is 5, so 5 days are added.
			int diff = (dayOfWeek - dayIndex + 7)%7;
			return DateUtil.plusDay(timestamp, diff);
		}
	}
	
	private long getLastDayOfWeek(long timestamp, int dayOfWeek) {
		// Jumps to the month's last day and steps back to the requested weekday, finding the last
		// occurrence within the month.
		int currentMonthMaxDay = DateUtil.getMaxDayOfMonth(timestamp);				
		timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(timestamp), DateUtil.getMonthOfDate(timestamp), currentMonthMaxDay);
		int dayIndex = DateUtil.getDayOfWeek(timestamp);
		if(dayOfWeek == timestamp){
			return timestamp;
		}
		else{
			// From a last day on Thursday (5) back to Monday (2), (5-2+7)%7 is 3, so 3 days are
			// subtracted. When the last day already has the requested weekday, the difference is 0
			// and the same day is returned.
			int diff = (dayIndex - dayOfWeek + 7)%7;
			return DateUtil.minusDay(timestamp, diff);
		}
	}
	
	private long getWorkDay(long timestamp, int workDay) {
		// Counts only Monday to Friday, judged by weekday alone, starting on timestamp itself. A
		// request of 0 or less returns timestamp unchanged.
		int workDayIndex = 0;
		int dayIndex;
		long currentDate = timestamp;
		while(workDayIndex < workDay) {
			dayIndex = DateUtil.getDayOfWeek(currentDate);//获得星期索引
			if(dayIndex == Calendar.SUNDAY|| dayIndex == Calendar.SATURDAY){//是周末
				//直接跳过
			}
			else{
				workDayIndex++;
				if(workDayIndex == workDay){
					// Breaks before advancing, so the returned day is the nth workday itself. For
					// a month starting on Saturday, the first workday is the Monday on day 3.
					break;
				}
			}
			
			currentDate = DateUtil.plusDay(currentDate, 1);
		}
		
		return currentDate;
	}
	
	private long getLastWorkDay(long timestamp) {
		// Starts from the month's last day and steps back over Saturday and Sunday, so at most two
		// steps are taken.
		int currentMonthMaxDay = DateUtil.getMaxDayOfMonth(timestamp);
		timestamp = DateUtil.getTimeStamp(DateUtil.getYearOfDate(timestamp), DateUtil.getMonthOfDate(timestamp), currentMonthMaxDay);
		do{
			int dayIndex = DateUtil.getDayOfWeek(timestamp);//获得星期索引
			if(dayIndex == Calendar.SUNDAY || dayIndex == Calendar.SATURDAY){//是周末
				timestamp = DateUtil.minusDay(timestamp, 1);
			}
			else{
				return timestamp;
			}		
		}while(true);
	}

	//返回某天的用户易读字符串表达: 日子，工作日，星期日，星期一，...，星期六
	private String getDayOfWeek(int dayOfWeek){
		// Maps the SERIAL_DAY to SERIAL_SATURDAY display codes, not DateUtil weekday values, to
		// text. Any other code yields an empty string, which getReminderString appends as it is.
		String dayOfWeekString = "";
		switch(dayOfWeek){
			case 0:
				dayOfWeekString = "日子";
				break;
			case 1:
				dayOfWeekString = "工作日";
				break;
			case 2:
				dayOfWeekString = "星期日";
				break;
			case 3:
				dayOfWeekString = "星期一";
				break;
			case 4:
				dayOfWeekString = "星期二";
				break;
			case 5:
				dayOfWeekString = "星期三";
				break;
			case 6:
				dayOfWeekString = "星期四";
				break;
			case 7:
				dayOfWeekString = "星期五";
				break;
			case 8:
				dayOfWeekString = "星期六";
				break;
		}

		return dayOfWeekString;
	}
	
	//返回某天的用户易读字符串表达: 第一个，第二个，第三个，第四个，最后一个
	private String getDayOfWeekSerial(int dayOfWeekSerial){
		// Maps the SERIAL_FIRST to SERIAL_LAST codes to ordinal text. Any other code yields an
		// empty string.
		String dayOfWeekSerialString = "";
		switch(dayOfWeekSerial){
			case 0:
				dayOfWeekSerialString = "第一个";
				break;
			case 1:
				dayOfWeekSerialString = "第二个";
				break;
			case 2:
				dayOfWeekSerialString = "第三个";
				break;
			case 3:
				dayOfWeekSerialString = "第四个";
				break;
			case 4:
				dayOfWeekSerialString = "最后一个";
				break;
		}

		return dayOfWeekSerialString;
	}
	
	//返回某月的用户易读字符串表达: 一月，二月，...，十二月
	private String getMonthString(int month){
		// Months are zero-based, so 0 is the first month and 11 the twelfth. Any other value
		// yields an empty string.
		String monthString = "";
		switch(month){
			case 0:
				monthString = "一月";
				break;
			case 1:
				monthString = "二月";
				break;
			case 2:
				monthString = "三月";
				break;
			case 3:
				monthString = "四月";
				break;
			case 4:
				monthString = "五月";
				break;
			case 5:
				monthString = "六月";
				break;
			case 6:
				monthString = "七月";
				break;
			case 7:
				monthString = "八月";
				break;
			case 8:
				monthString = "九月";
				break;
			case 9:
				monthString = "十月";
				break;
			case 10:
				monthString = "十一月";
				break;
			case 11:
				monthString = "十二月";
				break;
		}

		return monthString;
	}
}
