/*
 * Lists the user's schools, each row with a name and a delete button. Unlike the other adapters
 * here, the list is passed in once through the constructor and is never replaced or trimmed by
 * this class. A delete tap sends a deleteSchool request with the stored token. On success it posts
 * an EventBus message and shows a toast, leaving any refresh of the list to whoever handles that
 * message.
 */
package com.selvolio.yushi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseAdapter;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.School;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySchoolAdapter extends BaseAdapter<String, MySchoolAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<School> list;

    public MySchoolAdapter(Context context, List<School> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MySchoolAdapter.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.item_my_school, viewGroup, false);
        return new MySchoolAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MySchoolAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.textView.setText(list.get(position).getName());
        // A new click listener replaces the old one on each bind, so a recycled row deletes the
        // school of the position it was bound to last.
        viewHolder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSchool(list.get(position).getSchool_id());
            }
        });
        viewHolder.itemView.setTag(position);
    }

    private void deleteSchool(String school_id) {
        // The request runs asynchronously through enqueue; the token is read from PrefTool under
        // the key token at the moment of the tap.
        YuShiApplication.getYuShiApplication().getApi().deleteSchool(PrefTool.getString("token"), school_id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Two checks decide the result: HTTP 200 first, then the body's code, where 0
                // means deleted and any other code shows the server's msg text.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        EventBusMsgBean msgBean = new EventBusMsgBean();
                        // The text School is the only data the message carries, so subscribers can
                        // tell this event apart by it.
                        msgBean.setMessage("School");
                        EventBus.getDefault().post(msgBean);
                        ToastUtils.showToast(context, "已删除");
                    } else {
                        ToastUtils.showToast(context, response.body().getMsg());
                    }
                } else {
                    // A non-200 HTTP status shows the generic network failure string instead of
                    // any server text.
                    ToastUtils.show(context, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView deleteTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_my_school_textview);
            deleteTextView = itemView.findViewById(R.id.item_my_school_delete_textview);
        }
    }
}
