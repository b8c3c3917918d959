/*
 * Binds each Res_Game to a row with a title and a set of buttons whose visibility comes from the
 * bean's enable flags together with gameid, gametype and enrollathletetype. Every bind recomputes
 * each button's visibility and reattaches its click handler, so a recycled row carries nothing
 * over from an earlier item. Clicks go to a single OnItemClickListener along with the bean and the
 * position captured at bind time, so the listener has to be set before any click arrives. Some
 * buttons are set by more than one block, so the order of the blocks in onBindViewHolder decides
 * their final state.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.recycler.AnimalsAdapter;
import com.lansarix.sport.bean.response.Res_Game;

public class GameAdapter extends AnimalsAdapter<Res_Game, GameAdapter.GameViewHolder> {

    private Context context;

    /**
     * Receives every row and button click, each with the bean and its bind-time position. Several
     * buttons share a method: btn_chakan and btn_shenhe_chaxun both call onChaKanBtn.
     */
    public interface OnItemClickListener {
        void onSignBtn(Res_Game bean, int position);

        void onModifyBtn(Res_Game bean, int position);

        void onChaKanBtn(Res_Game bean, int position);

        void onBtn_shenhe_shixiang(Res_Game bean, int position);

        void onBtn_shenbao_shixiang(Res_Game bean, int position);

        void OnBtn_sign_shixiang(Res_Game bean, int position);

        void onBtn_modify_shixiang(Res_Game bean, int position);

        void onBtn_chakan_shixiang(Res_Game bean, int position);

        void onItemClick(Res_Game bean, int position);

        void onRegisterBtn(Res_Game bean, int position);

    }

    /**
     * Handlers read this field when a click happens, so replacing the listener also affects rows
     * that are already bound.
     */
    private OnItemClickListener listener;

    public GameAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_game, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GameViewHolder holder, final int position) {
        // bean and position are final so the anonymous handlers can capture them; if items move
        // without a rebind, a handler still reports the old position.
        final Res_Game bean = getItem(position);

        // With empty counts the title is gamename alone; otherwise addtitle is appended, e.g.
        // gamename "A" and addtitle "B" give "A--B". The counts value itself is never displayed.
        if (TextUtils.isEmpty(bean.counts))
            holder.titleTV.setText(bean.gamename);
        else
            holder.titleTV.setText(bean.gamename + "--" + bean.addtitle);
        // Both the title and the whole row call onItemClick, so a tap on either counts as a row
        // tap.
        holder.titleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean, position);
            }
        });
        holder.itView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(bean, position);
            }
        });
        // The sign button shows for enableenroll 21 through 26, or on gameid "0" rows that have
        // gametype "98" with enrollathletetype 12, or gametype "99" with enrollathletetype 11, and
        // a nonzero enableenroll. For example, gameid "0", gametype "99", type 11 and enableenroll
        // 5 make it visible.
        if (bean.enableenroll == 21 || bean.enableenroll == 22 || bean.enableenroll == 23 || bean.enableenroll == 24 || bean.enableenroll == 25 || bean.enableenroll == 26
                || (bean.gameid.equals("0") && bean.gametype.equals("98") && bean.enrollathletetype == 12 && bean.enableenroll != 0)
                || (bean.gameid.equals("0") && bean.gametype.equals("99") && bean.enrollathletetype == 11 && bean.enableenroll != 0)) {
            holder.signBtn.setVisibility(View.VISIBLE);
            holder.signBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSignBtn(bean, position);
                }
            });
        } else {
            holder.signBtn.setVisibility(View.GONE);
        }

        // The modify button follows the same pattern with enablemodify: it shows for values 1 or
        // 3, or on the same gameid "0" row kinds with a nonzero enablemodify.
        if (bean.enablemodify == 1 || bean.enablemodify == 3
                || (bean.gameid.equals("0") && bean.gametype.equals("98") && bean.enrollathletetype == 12 && bean.enablemodify != 0)
                || (bean.gameid.equals("0") && bean.gametype.equals("99") && bean.enrollathletetype == 11 && bean.enablemodify != 0)) {
            holder.modifyBtn.setVisibility(View.VISIBLE);
            holder.modifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onModifyBtn(bean, position);
                }
            });
        } else {
            holder.modifyBtn.setVisibility(View.GONE);
        }
        // The register button depends only on enableentry being 1, 3 or -2.
        if (bean.enableentry == 1 || bean.enableentry == 3 || bean.enableentry == -2) {
            holder.registerBtn.setVisibility(View.VISIBLE);
            holder.registerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRegisterBtn(bean, position);
                }
            });
        } else {
            holder.registerBtn.setVisibility(View.GONE);
        }
        // The view buttons show for enablequery 1, 2, 3 or 9, or on gameid "0" rows with gametype
        // "99" that have type -3 and a positive enablequery, or type 11 and a nonzero enablequery.
        // In that case exactly one of btn_chakan and btn_shenhe_chaxun is shown.
        if (bean.enablequery == 1 || bean.enablequery == 3 || bean.enablequery == 2 || bean.enablequery == 9
                || (bean.gameid.equals("0") && bean.gametype.equals("99") && bean.enrollathletetype == -3 && bean.enablequery > 0)
                || (bean.gameid.equals("0") && bean.gametype.equals("99") && bean.enrollathletetype == 11 && bean.enablequery != 0)) {
            // btn_shenhe_chaxun replaces btn_chakan only when enablequery is 1, enrollathletetype
            // is -3 and gameid is "0".
            if (bean.enablequery == 1 && bean.enrollathletetype == -3 && "0".equals(bean.gameid)) {
                holder.btn_shenhe_chaxun.setVisibility(View.VISIBLE);
                holder.btn_chakan.setVisibility(View.GONE);
                holder.btn_shenhe_chaxun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onChaKanBtn(bean, position);
                    }
                });
            } else {
                holder.btn_shenhe_chaxun.setVisibility(View.GONE);
                holder.btn_chakan.setVisibility(View.VISIBLE);
                holder.btn_chakan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onChaKanBtn(bean, position);
                    }
                });
            }
        } else {
            holder.btn_chakan.setVisibility(View.GONE);
            holder.btn_shenhe_chaxun.setVisibility(View.GONE);
        }

        //审核事项按钮
        if ((bean.gameid.equals("0") && bean.gametype.equals("99") && bean.enrollathletetype == -3 && bean.enableapprove > 0)
                || (bean.gameid.equals("0") && bean.gametype.equals("96") && bean.enrollathletetype == 12)
                || (bean.gameid.equals("0") && bean.gametype.equals("97") && bean.enrollathletetype == -3)) {
            // The outer test already requires gameid "0", so the gameid clause here is always
            // true. The button is therefore hidden exactly when enablequery is 0, 1 or 9 and
            // enrollathletetype is -3. Rows with gametype "96" and type 12 fail the type check and
            // always show the button.
            if ((bean.enablequery == 0 || bean.enablequery == 1 || bean.enablequery == 9) && (bean.enrollathletetype == 21 || bean.enrollathletetype == 0 || bean.enrollathletetype == -3)
                    && ("0".equals(bean.gameid) || "1".equals(bean.gameid) || "2".equals(bean.gameid) || ("3".equals(bean.gameid) && ("99".equals(bean.gametype) || ("1".equals(bean.gametype) && (bean.enablemodify == 0 && bean.enableentry == 0 && bean.enableenroll == 0 && bean.enabledeclare == 0 && (bean.enableapprove == 0 || bean.enableapprove == 1) && (bean.disablescorelist == 1 || bean.disablescorelist == 0) && (bean.disablerecordbreak == 1 || bean.disablerecordbreak == 0) && (bean.disablemodallist == 1 || bean.disablemodallist == 0))))))) {
                holder.btn_shenhe_shixiang.setVisibility(View.GONE);
            } else {
                holder.btn_shenhe_shixiang.setVisibility(View.VISIBLE);
            }
            // The handler is attached in both branches; a button that is gone receives no clicks.
            holder.btn_shenhe_shixiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBtn_shenhe_shixiang(bean, position);
                }
            });
        } else {
            holder.btn_shenhe_shixiang.setVisibility(View.GONE);
        }


        //申报查询按钮
        if (bean.gameid.equals("0") && bean.gametype.equals("99") && bean.enrollathletetype == 12 && bean.enableenroll > 0) {
            // This block runs after the view-button block, so on these rows it hides btn_chakan
            // even when that block showed it; btn_shenhe_chaxun is left as that block set it.
            holder.btn_chakan.setVisibility(View.GONE);
            holder.btn_shenbao_chaxun.setVisibility(View.VISIBLE);
            holder.btn_shenbao_chaxun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is made at click time: an enablequery of 0 calls
                    // onBtn_shenbao_shixiang, and any other value calls onChaKanBtn.
                    if (bean.enablequery == 0) {
                        listener.onBtn_shenbao_shixiang(bean, position);
                    } else {
                        listener.onChaKanBtn(bean, position);
                    }
                }
            });
        } else {
            holder.btn_shenbao_chaxun.setVisibility(View.GONE);
        }

        // The 事项 rows (gameid "0") have their own sign, modify and view buttons, each shown by
        // its enable flag.
        boolean shixiang = "0".equals(bean.gameid);
        holder.btn_sign_shixiang.setVisibility(shixiang && bean.enableenroll != 0 ? View.VISIBLE : View.GONE);
        holder.btn_modify_shixiang.setVisibility(shixiang && bean.enablemodify != 0 ? View.VISIBLE : View.GONE);
        holder.btn_chakan_shixiang.setVisibility(shixiang && bean.enablequery != 0 ? View.VISIBLE : View.GONE);
        // One handler serves all three buttons and tells them apart by comparing the clicked view
        // with the holder's fields; any view other than sign or modify falls through to
        // onBtn_chakan_shixiang. These buttons can appear alongside the earlier ones: gameid "0",
        // gametype "98", type 12 and enableenroll 1 show both signBtn and btn_sign_shixiang.
        View.OnClickListener shixiangListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == holder.btn_sign_shixiang) {
                    listener.OnBtn_sign_shixiang(bean, position);
                } else if (v == holder.btn_modify_shixiang) {
                    listener.onBtn_modify_shixiang(bean, position);
                } else {
                    listener.onBtn_chakan_shixiang(bean, position);
                }
            }
        };
        holder.btn_sign_shixiang.setOnClickListener(shixiangListener);
        holder.btn_modify_shixiang.setOnClickListener(shixiangListener);
        holder.btn_chakan_shixiang.setOnClickListener(shixiangListener);
    }

    /**
     * Caches the row root, the title and every button so binding does no lookups.
     */
    class GameViewHolder extends RecyclerView.ViewHolder {
        View itView;
        TextView titleTV;
        Button signBtn;
        Button modifyBtn;
        Button btn_chakan;
        Button btn_shenbao_chaxun;
        Button registerBtn;
        Button btn_shenhe_shixiang;
        Button btn_shenbao_shixiang;
        Button btn_shenhe_chaxun;
        Button btn_sign_shixiang;
        Button btn_modify_shixiang;
        Button btn_chakan_shixiang;

        public GameViewHolder(View itemView) {
            super(itemView);
            // The root is kept so the whole row can take a click handler.
            itView = itemView;
            titleTV = (TextView) itemView.findViewById(R.id.title_tv);
            signBtn = (Button) itemView.findViewById(R.id.btn_sign);
            modifyBtn = (Button) itemView.findViewById(R.id.btn_modify);
            btn_chakan = (Button) itemView.findViewById(R.id.btn_chakan);
            registerBtn = (Button) itemView.findViewById(R.id.btn_register);
            btn_shenbao_chaxun = (Button) itemView.findViewById(R.id.btn_shenbao_chaxun);
            btn_shenhe_shixiang = (Button) itemView.findViewById(R.id.btn_shenhe_shixiang);
            btn_shenbao_shixiang = (Button) itemView.findViewById(R.id.btn_shenbao_shixiang);
            btn_shenhe_chaxun = (Button) itemView.findViewById(R.id.btn_shenhe_chaxun);
            btn_sign_shixiang = (Button) itemView.findViewById(R.id.btn_sign_shixiang);
            btn_modify_shixiang = (Button) itemView.findViewById(R.id.btn_modify_shixiang);
            btn_chakan_shixiang = (Button) itemView.findViewById(R.id.btn_chakan_shixiang);
        }
    }
}
