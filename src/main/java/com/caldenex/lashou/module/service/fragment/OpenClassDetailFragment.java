/*
 * Shows an open class's header and introduction in a RecyclerView whose adapter also supplies
 * sticky section headers, and handles the sign-in tap that the adapter reports back through
 * OnDetailListener. The class data arrives through the fragment arguments, set in getInstance and
 * read in onCreate, and the same object is handed to the adapter. That lets onClickQianDao change
 * the class state in place and then rebind a row. Sign-in posts the class's dynamic id and the
 * current user id, then parses the reply with Gson.
 */
package com.caldenex.lashou.module.service.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.module.service.adapter.OpenClassDetailAdapter;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.util.OnDetailListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 公开课详情页：头部（讲师、进度、签到）和课程简介
 */
public class OpenClassDetailFragment extends Fragment implements OnDetailListener {
    private OpenClassData data;
    private OpenClassDetailAdapter mAdapter;

    public static OpenClassDetailFragment getInstance(OpenClassData data) {
        OpenClassDetailFragment fragment = new OpenClassDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (OpenClassData) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment passes itself as the listener, which is how a tap on the sign-in control
        // reaches onClickQianDao.
        mAdapter = new OpenClassDetailAdapter(getActivity(), this);
        recyclerView.setAdapter(mAdapter);
        // The decoration takes its headers from this same adapter, so headers and rows both render
        // from the data given by setData.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        mAdapter.setData(data);
        return recyclerView;
    }

    //签到
    @Override
    public void onClickQianDao() {
        AjaxParams params = new AjaxParams();
        params.put("dynamicid", data.getDynamicid());
        params.put("userid", YMUserService.getCurUserId());
        new FinalHttp().post("http://api.service.example/1.5/index.interface.php?a=classes&m=sign", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                BaseResultBean bean = new Gson().fromJson(t, BaseResultBean.class);
                // Code 10000 counts as success. The done count rises only when the state was not
                // already -1, so a repeated success leaves it alone: state 2 with done 5 becomes
                // state -1 with done 6, while state -1 with done 6 stays at 6.
                if (bean.getCode() == 10000) {
                    if (data.getClasses().getState() != -1) {
                        data.getClasses().setDone(data.getClasses().getDone() + 1);
                    }
                    data.getClasses().setState(-1);
                    // The change is made on the shared data object, so rebinding position 0 lets
                    // the adapter show the new state and count there.
                    mAdapter.notifyItemChanged(0);
                } else {
                    // Any other code shows the server's msg text as a short toast and leaves the
                    // data unchanged.
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A failed request shows a fixed failure toast and changes nothing.
                Toast.makeText(getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
