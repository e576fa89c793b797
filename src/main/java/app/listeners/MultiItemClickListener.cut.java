// Library internals cut out of MultiItemClickListener.java (a merged class), kept verbatim; not built.
// lines 99-118
                N7.t_2 textView = (N7.t_2) this.target;
                // A negative position means no row was clicked. The item then comes from the
                // popup's selection while it is showing, and is null otherwise.
                Object item = position < 0 ? !textView.g.B.isShowing() ? null : textView.g.d.getSelectedItem() : textView.getAdapter().getItem(position);
                /**
                 * a is called with the item, which may be null, before any item-click listener
                 * runs.
                 */
                N7.t_2.a(textView, item);
                AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
                C0_2 popup = textView.g;
                if (onItemClickListener != null) {
                    // With no view or position, all three values are taken from the popup's
                    // current selection. -1 and Long.MIN_VALUE stand for "nothing selected" when
                    // it is hidden.
                    if (view == null || position < 0) {
                        view = popup.B.isShowing() ? popup.d.getSelectedView() : null;
                        position = popup.B.isShowing() ? popup.d.getSelectedItemPosition() : -1;
                        id = popup.B.isShowing() ? popup.d.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    // The listener is given the popup's list d as the parent view, not textView.
                    onItemClickListener.onItemClick(popup.d, view, position, id);
                }
                // Dismissed whether or not an item-click listener is set.
                popup.dismiss();
// lines 121-129
                // Moves the selection, then replays the click with the adapter's id only when a
                // listener is registered. The popup closes either way.
                L_2 dropdownPopup = (L_2) this.target;
                /**
                 * The selection moves before the click is replayed, so a listener that reads I's
                 * selection sees this row.
                 */
                dropdownPopup.I.setSelection(position);
                if (dropdownPopup.I.getOnItemClickListener() != null) {
                    AdapterView ownerView = dropdownPopup.I;
                    // The id comes from F, the popup's adapter.
                    ownerView.performItemClick(view, position, dropdownPopup.F.getItemId(position));
                }
                dropdownPopup.dismiss();
