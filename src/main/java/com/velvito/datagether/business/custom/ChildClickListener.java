/*
 * Toggles the checked flag of a tapped child row in the host's expandable list and keeps the
 * host's selectedNames list in step with it, capped at ten names. The adapter is refreshed after
 * every tap.
 */
package com.velvito.datagether.business.custom;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.velvito.datagether.common.Pair;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
        final CustomView host;

        ChildClickListener(CustomView customView) {
            this.host = customView;
        }

        @Override
        public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Each child is a Pair of checked flag and name. The flag is flipped first, then the
            // name list is brought in line with it.
            Pair pair = this.host.groups.get(groupPosition).second.get(childPosition);
            pair.first = !(boolean)pair.first;
            if ((boolean)pair.first) {
                if (!this.host.selectedNames.contains(pair.second)) {
                    // With ten names already chosen, the flip is undone and a toast is shown, so
                    // an eleventh check never sticks. A name already in the list is not added a
                    // second time.
                    if(this.host.selectedNames.size() >= 10) {
                        pair.first = false;
                        Toast.makeText(this.host.controller.getAndroidContext(), "\u6700\u591a\u53ea\u80fd\u5b9a\u523610\u4e2a",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        this.host.selectedNames.add((String)pair.second);
                    }
                }
            } else {
                this.host.selectedNames.remove(pair.second);
            }

            this.host.adapter.notifyDataSetChanged();
            return true;
        }
    }
