/*
 * Holds the views of the note_item layout, together with the note and click callback bound to it,
 * and factory methods that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms. Those forms call
 * ViewDataBinding.inflateInternal or bind with R.layout.note_item. The setters are abstract, and
 * the getters only return the protected fields those setters fill.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.ui.notelist.NoteClickCallback;

public abstract class NoteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateCreated;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout layoutNoteItem;

  @NonNull
  public final TextView noteItemHuodong;

  @NonNull
  public final TextView noteItemTitle;

  @Bindable
  protected NoteClickCallback mCallback;

  @Bindable
  protected NoteListItem mNote;

  /**
   * Each view argument is kept in its final field, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected NoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateCreated, ImageView flag, ConstraintLayout layoutNoteItem,
      TextView noteItemHuodong, TextView noteItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateCreated = dateCreated;
    this.flag = flag;
    this.layoutNoteItem = layoutNoteItem;
    this.noteItemHuodong = noteItemHuodong;
    this.noteItemTitle = noteItemTitle;
  }

  public abstract void setCallback(@Nullable NoteClickCallback callback);

  public abstract void setNote(@Nullable NoteListItem note);

  /**
   * Returns null until setNote has been called with an item.
   */
  public NoteListItem getNote() {
    return mNote;
  }

  public NoteClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot decide whether the view inflated from note_item is added to a parent.
    return ViewDataBinding.<NoteItemBinding>inflateInternal(inflater, R.layout.note_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the caller adds the returned root view to a
    // hierarchy.
    return ViewDataBinding.<NoteItemBinding>inflateInternal(inflater, R.layout.note_item, null, false, component);
  }

  public static NoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from note_item, so that the library yields a
    // NoteItemBinding.
    return (NoteItemBinding)bind(component, view, R.layout.note_item);
  }
}
