// Stand-in for the Plusedroid generics more-apps fragment, which is not served: MoreAppsManager's
// apps in a list under a refresh layout; a click goes to the listener.
package com.plusedroid.generics.moreapps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.plusedroid.generics.model.AppInfoModel;

public class MoreAppsFragmentBase extends Fragment {

    private MoreAppsListener moreAppsListener;
    private int[] schemeColors = new int[0];

    public void setMoreAppsListener(MoreAppsListener listener) {
        moreAppsListener = listener;
    }

    void setSchemeColors(int[] colorResIds) {
        schemeColors = colorResIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        final ArrayAdapter<AppInfoModel> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, MoreAppsManager.getInstance(getActivity()).getApps());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (moreAppsListener != null) {
                    moreAppsListener.onAppClicked(adapter.getItem(position));
                }
            }
        });
        final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getActivity());
        refreshLayout.setColorSchemeResources(schemeColors);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.addView(listView);
        return refreshLayout;
    }
}
