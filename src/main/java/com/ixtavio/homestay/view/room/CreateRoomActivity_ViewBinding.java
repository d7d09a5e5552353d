/*
 * Looks up seven views of CreateRoomActivity by id and stores them in its fields, then keeps the
 * three clickable views so their listeners can be removed later. Every lookup is required, so a
 * layout without one of these ids fails during construction. The three listeners all forward the
 * clicked view to the same onViewClicked(View), which tells them apart by id. unbind must follow
 * construction exactly once; a second call throws.
 */
package com.ixtavio.homestay.view.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

/**
 * Binds the room-type views and routes the back, add-room and save clicks to onViewClicked.
 */
public class CreateRoomActivity_ViewBinding implements Unbinder {
  private CreateRoomActivity target;

  private View viewIvLeft;

  private View viewTvAddRoom;

  private View viewTvSave;

  public CreateRoomActivity_ViewBinding(CreateRoomActivity target) {
    // Taking the decor view means the activity must already have its content view set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a wrong layout fails here rather than later in init.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etWeekendPrice = Utils.findRequiredViewAsType(source, R.id.et_weekend_price, "field 'etWeekendPrice'", EditText.class);
    target.etHolidayPrice = Utils.findRequiredViewAsType(source, R.id.et_holiday_price, "field 'etHolidayPrice'", EditText.class);
    target.etRoom = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'etRoom'", EditText.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    // These three views are only clicked, never stored in the activity, so the binding keeps them
    // itself to clear their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, which prevents a double tap on save from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_room, "method 'onViewClicked'");
    viewTvAddRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRoomActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second pass from calling
    // setOnClickListener on fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its callbacks must not run once it has
    // been unbound.
    target.tvTitle = null;
    target.etName = null;
    target.etPrice = null;
    target.etWeekendPrice = null;
    target.etHolidayPrice = null;
    target.etRoom = null;
    target.rvRoom = null;

    // Detaching the listeners removes their captured reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvAddRoom.setOnClickListener(null);
    viewTvAddRoom = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
