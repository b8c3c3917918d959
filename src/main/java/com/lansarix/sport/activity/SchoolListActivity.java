/*
 * Lets the user search schools by keyword and returns the chosen SchoolListBean to the caller. The
 * button runs getSchoolList, which sends the current athlete's id and the trimmed text to the
 * server; a successful reply replaces the contents of both schoollist and the adapter. Tapping a
 * row puts that bean under the "bean" extra with RESULT_OK and finishes.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.SchoolListAdapter;
import com.lansarix.sport.bean.SchoolListBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class SchoolListActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private EditText et_changepwd_confirmpwd;
    private Button btn_changepwd;
    private ListView school_list;
    /**
     * Holds the last successful reply and starts empty in findView; row positions index into it.
     */
    private List<SchoolListBean> schoollist;
    private SchoolListAdapter adapter;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_school_list);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        et_changepwd_confirmpwd = (EditText) findViewById(R.id.et_changepwd_confirmpwd);
        btn_changepwd = (Button) findViewById(R.id.btn_changepwd);
        school_list = (ListView) findViewById(R.id.school_list);
        schoollist = new ArrayList<>();
    }

    @Override
    protected void initData() {
        titlebar.setTitle("选择体校");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        adapter = new SchoolListAdapter(mContext);
        school_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });


        btn_changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sends a new request; nothing is loaded before the first press.
                getSchoolList();
            }
        });

        school_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SchoolListBean sb = schoollist.get(position);
                Intent i = new Intent();
                // putExtra with an object needs the bean to be Parcelable or Serializable for the
                // Intent to carry it.
                i.putExtra("bean", sb);
                setResult(RESULT_OK, i);
                finish();
            }
        });


    }

    public void getSchoolList() {

        // Example: "  abc " is sent as "abc", and blank or all-space input is sent as "".
        String text = "";
        if(!TextUtils.isEmpty(
                et_changepwd_confirmpwd.getText().toString().trim())
                ){
            text = et_changepwd_confirmpwd.getText().toString().trim();
        }

        Res_Login login = Res_Login.getCurrent();


        // The keyword goes out together with the current login's athleteid.
        NetManager.getInstance().getSchoolList(login.athleteid, text, mContext, true, new NetManager.NetCallBack<BaseResponse<List<SchoolListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<SchoolListBean>> data) {
                // The list and the adapter are both cleared before refilling, so old rows never
                // mix with new ones; on a nonzero Ret the old rows stay and data.Msg is shown.
                if (data.Ret == 0) {
                    schoollist.clear();
                    adapter.clearData();
                    schoollist.addAll(data.Data);
                    adapter.setData(schoollist);
                } else {
                    ToastAlone.show(mContext,data.Msg);
                }
            }

            @Override
            public void onFail() {
            }
        });
    }
}
