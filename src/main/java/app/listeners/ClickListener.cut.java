// Library internals cut out of ClickListener.java (a merged class), kept verbatim; not built.
// lines 76-98
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                C7.s_2 listener = (C7.s_2) this.target;
                C7.k_2 gate = listener.g;
                // k on g is raised only around the q call and b call and lowered afterwards. g may
                // be null, so both steps are guarded. e runs only when the item is checkable and q
                // returned true.
                boolean checkedChanged = true;
                if (gate != null) {
                    gate.k = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performed = listener.d.q(itemData, listener, 0);
                if (itemData == null || !itemData.isCheckable() || !performed) {
                    checkedChanged = false;
                } else {
                    listener.g.b(itemData);
                }
                C7.k_2 gate2 = listener.g;
                if (gate2 != null) {
                    gate2.k = false;
                }
                if (checkedChanged) {
                    listener.e();
// lines 106-113
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                int i = picker.g;
                // Toggles between 1 and 2. Any other value of g leaves the picker unchanged.
                if (i == 2) {
                    picker.e(1);
                    return;
                } else if (i == 1) {
                    picker.e(2);
// lines 119-135
                l.d_2 controller = (l.d_2) this.target;
                Message positiveMessage;
                Message message;
                // Only a click on g with i set sends anything. Message.obtain copies i, so i stays
                // usable for later clicks. Other views send no message.
                if (view == controller.g && (positiveMessage = controller.i) != null) {
                    message = Message.obtain(positiveMessage);
                } else {
                    Button negativeButton = controller.j;
                    Button neutralButton = controller.k_3;
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Posted after every click, whichever view was pressed.
                controller.y.obtainMessage(1, controller.b).sendToTarget();
// lines 141-145
                U0_2 presenter = ((Toolbar) this.target).O;
                // presenter may be null. Collapses only when an action view is expanded.
                MenuItemImpl expandedItem = presenter == null ? null : presenter.c;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
// lines 150-162
                k3.f_2 cancelableDialog = (k3.f_2) this.target;
                // Cancels only while l is set and the dialog is showing.
                if (cancelableDialog.l && cancelableDialog.isShowing()) {
                    // The theme's close-on-touch-outside flag is read once and cached in m, with n
                    // marking it read. An unset attribute counts as true.
                    if (!cancelableDialog.n) {
                        TypedArray obtainStyledAttributes = cancelableDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        cancelableDialog.m = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        cancelableDialog.n = true;
                    }
                    if (cancelableDialog.m) {
                        cancelableDialog.cancel();
// code whose classes are not in this version (out of the build) (lines 19-21 of ClickListener.java)
import app.privacy.PrivacyPrompt;
// code whose classes are not in this version (out of the build) (lines 70-73 of ClickListener.java)
//                ((PrivacyPrompt) this.target).host.showPrivacyActivity();
//                return;
