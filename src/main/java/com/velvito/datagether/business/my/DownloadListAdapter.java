/*
 * Flattens a list of file groups into one ListView, with one header row per group followed by one
 * row per file. getCount, getItem and getItemViewType all walk the groups with the same running
 * offset. getView inflates a header layout or a file layout by type and reuses file rows through a
 * ViewHolder. Header rows are disabled, so they cannot be clicked.
 */
package com.velvito.datagether.business.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.DownloadFileGroupBean;
import com.velvito.datagether.core.bean.DownloadFileItemBean;

import java.util.List;

final class DownloadListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: DownloadListView changes this same list and then calls
     * notifyDataSetChanged.
     */
    private List<DownloadFileGroupBean> groups;
    private LayoutInflater inflater;

    @Override
    public final boolean areAllItemsEnabled() {
        // False because header rows are disabled.
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Type 0 is a header, so only file rows are enabled.
        return getItemViewType(position) != 0;
    }

    public DownloadListAdapter(Context context,
                               List<DownloadFileGroupBean> groups) {
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // Each group's list must be non-null here. Example: groups with 2 and 3 files give 1+2+1+3
        // = 7 rows.
        if (groups != null) {
            int itemCount = 0;
            for (DownloadFileGroupBean data : groups) {
                itemCount++;
                itemCount += data.getList().size();
            }
            return itemCount;
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        // Flat positions: each group header is followed by its files
        if (groups != null && position >= 0 && position <= getCount()) {
            int curPos = 0;
            for (DownloadFileGroupBean data : groups) {
                Object header = data;
                int fileCount = data.getList().size();

                // Example with groups of 2 and 3 files, position 4: in the first group file = 4 -
                // 0 = 4 > 2, so curPos becomes 3; in the second group file = 4 - 3 = 1, so that
                // group's first file is returned.
                int file = position - curPos;
                if (file == 0) {
                    return header;
                } else if (file <= fileCount) {
                    return data.getList().get(file - 1);
                }

                curPos += (1 + fileCount);
            }
        }
        // Positions past the last row end here, including position == getCount, which passes the
        // bounds check but matches no row.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the flat position, so a row's id changes when rows above it are removed.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Same walk as getItem, returning 0 for a header and 1 for a file row.
        if (groups != null && position >= 0 && position <= getCount()) {
            int curPos = 0;
            for (DownloadFileGroupBean data : groups) {
                int fileCount = data.getList().size();

                int file = position - curPos;
                if (file == 0) {
                    return 0;
                } else if (file <= fileCount) {
                    return 1;

                }
                curPos += (1 + fileCount);
            }
        }

        // Positions that match no row, and a null group list, report type 1.
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Two types keep the ListView from handing a recycled header view to a file row, or a file
        // view to a header.
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // Headers keep no holder, so their TextView is looked up on every bind.
                if (convertView == null) {

                    convertView = inflater
                            .inflate(
                                    R.layout.view_download_item_header,
                                    null);
                }

                TextView headerTV = (TextView) convertView
                        .findViewById(R.id.header);
                headerTV.setText(((DownloadFileGroupBean) getItem(position))
                        .getName());


                break;
            case 1:
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.view_download_item, null);
                    // The holder caches the two child views, so recycled file rows skip
                    // findViewById.
                    holder = new ViewHolder(this);
                    holder.nameText = (TextView) convertView
                            .findViewById(R.id.tv);
                    holder.icon = (ImageView) convertView
                            .findViewById(R.id.iv);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                DownloadFileItemBean item = (DownloadFileItemBean) getItem(position);
                holder.nameText.setText(item.getFileName());
                // The icon is picked by file type, ignoring case. Unknown types clear the icon so
                // that a recycled row does not keep an old one.
                if (item.getFileType().equalsIgnoreCase("xls")) {
                    holder.icon.setImageResource(R.mipmap.ic_download_excel);
                } else if (item.getFileType().equalsIgnoreCase("png")) {
                    holder.icon.setImageResource(R.mipmap.ic_download_jpg);
                } else if (item.getFileType().equalsIgnoreCase("doc")) {
                    holder.icon.setImageResource(R.mipmap.ic_download_word);
                } else if (item.getFileType().equalsIgnoreCase("pdf")) {
                    holder.icon.setImageResource(R.mipmap.ic_download_pdf);
                } else {
                    holder.icon.setImageDrawable(null);
                }
                break;
            default:
                break;
        }

        return convertView;
    }

}
