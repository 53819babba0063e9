package com.garvilia.personalassistant.db.entity;

public class RecentUseEntity {
    private int id;
    /**
     * The income group here and the expense group after it have the same four members in the same
     * order: category, child category, huodong, account.
     */
    private int incomeCategoryId;
    private int incomeChildCategoryId;
    private int incomeHuodongId;
    private int incomeAccountId;
    private int expenseCategoryId;
    private int expenseChildCategoryId;
    private int expenseHuodongId;
    private int expenseAccountId;
    private int noteHuodongId;
    private int todoHuodongId;

    /**
     * Every id starts at 0 with this constructor.
     */
    public RecentUseEntity() {
    }

    /**
     * Arguments follow the field declaration order and are all int, so swapping two positions
     * still compiles and stores ids in the wrong fields.
     */
    public RecentUseEntity(int Id, int incomeCategoryId, int incomeChildCategoryId, int incomeHuodongId,
                           int incomeAccountId, int expenseCategoryId, int expenseChildCategoryId, int expenseHuodongId,
                           int expenseAccountId, int noteHuodongId, int todoHuodongId) {
        this.id = Id;
        this.incomeCategoryId = incomeCategoryId;
        this.incomeChildCategoryId = incomeChildCategoryId;
        this.incomeHuodongId = incomeHuodongId;
        this.incomeAccountId = incomeAccountId;
        this.expenseCategoryId = expenseCategoryId;
        this.expenseChildCategoryId = expenseChildCategoryId;
        this.expenseHuodongId = expenseHuodongId;
        this.expenseAccountId = expenseAccountId;
        this.noteHuodongId = noteHuodongId;
        this.todoHuodongId = todoHuodongId;
    }

    /**
     * Copies every field. expenseCategoryId is read straight from the other object's private
     * field, which Java allows within the same class, and gives the same value as its getter. A
     * null argument throws NullPointerException.
     */
    public RecentUseEntity(RecentUseEntity recentUse) {
        this.id = recentUse.getId();
        this.incomeCategoryId = recentUse.getIncomeCategoryId();
        this.incomeChildCategoryId = recentUse.getIncomeChildCategoryId();
        this.incomeHuodongId = recentUse.getIncomeHuodongId();
        this.incomeAccountId = recentUse.getIncomeAccountId();
        this.expenseCategoryId = recentUse.expenseCategoryId;
        this.expenseChildCategoryId = recentUse.getExpenseChildCategoryId();
        this.expenseHuodongId = recentUse.getExpenseHuodongId();
        this.expenseAccountId = recentUse.getExpenseAccountId();
        this.noteHuodongId = recentUse.getNoteHuodongId();
        this.todoHuodongId = recentUse.getTodoHuodongId();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIncomeCategoryId() {
        return this.incomeCategoryId;
    }

    public void setIncomeCategoryId(int incomeCategoryId) {
        this.incomeCategoryId = incomeCategoryId;
    }

    public int getIncomeChildCategoryId() {
        return this.incomeChildCategoryId;
    }

    public void setIncomeChildCategoryId(int incomeChildCategoryId) {
        this.incomeChildCategoryId = incomeChildCategoryId;
    }

    public int getIncomeHuodongId() {
        return this.incomeHuodongId;
    }

    public void setIncomeHuodongId(int incomeHuodongId) {
        this.incomeHuodongId = incomeHuodongId;
    }

    public int getIncomeAccountId() {
        return this.incomeAccountId;
    }

    public void setIncomeAccountId(int incomeAccountId) {
        this.incomeAccountId = incomeAccountId;
    }

    public int getExpenseCategoryId() {
        return this.expenseCategoryId;
    }

    public void setExpenseCategoryId(int expenseCategoryId) {
        this.expenseCategoryId = expenseCategoryId;
    }

    public int getExpenseChildCategoryId() {
        return this.expenseChildCategoryId;
    }

    public void setExpenseChildCategoryId(int expenseChildCategoryId) {
        this.expenseChildCategoryId = expenseChildCategoryId;
    }

    public int getExpenseHuodongId() {
        return this.expenseHuodongId;
    }

    public void setExpenseHuodongId(int expenseHuodongId) {
        this.expenseHuodongId = expenseHuodongId;
    }

    public int getExpenseAccountId() {
        return this.expenseAccountId;
    }

    public void setExpenseAccountId(int expenseAccountId) {
        this.expenseAccountId = expenseAccountId;
    }

    public int getNoteHuodongId() {
        return this.noteHuodongId;
    }

    public void setNoteHuodongId(int noteHuodongId) {
        this.noteHuodongId = noteHuodongId;
    }

    public int getTodoHuodongId() {
        return this.todoHuodongId;
    }

    public void setTodoHuodongId(int todoHuodongId) {
        this.todoHuodongId = todoHuodongId;
    }
}
