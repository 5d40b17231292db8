/*
 * Shows the families from FamilyManager2 as rows, drawing the current family's name in the theme
 * selection color and switching families when a row is tapped. A family in state 1 is an open
 * invitation. Tapping it first fires the outside listener, then shows the invite dialog, and
 * connects only if the invite succeeds. Any other family connects at once and then fires the
 * listener.
 */
package cn.calvito.v4.smart.adapter;

import android.content.Context;
import android.view.View;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.hlzn.smart.life.R;

public class FamilyPopAdapter extends CommonListAdapter<LeFamily> {

    /**
     * Optional outside listener, set through setOnItemClickListener; each use is null-checked.
     */
    private View.OnClickListener itemClickListener;

    public FamilyPopAdapter(Context context) {
        // Rows are the list FamilyManager2 returns at the moment the adapter is built.
        super(context, FamilyManager2.getInstance().getFamilyData().getList(), R.layout.item_pop_family);
    }

    @Override
    public void convert(final ViewHolder2 holder, final LeFamily family) {
        // The highlight color comes from isCurrentFamily, so only the row whose id matches the
        // current family is drawn in the selection color.
        holder.findTextView(R.id.tv_family_name).setTextColor(getResources().getColor(isCurrentFamily(family) ? R.color.public_theme_select_text : R.color.public_color_333));
        holder.findTextView(R.id.tv_family_name).setText(family.getName());
        holder.findView(R.id.ll_item_family_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state 1: the family is still an open invitation
                if (family.getFamilyState() == 1) {
                    // In this branch the outside listener runs before the dialog opens; in the
                    // other branch it runs after connectFamily.
                    if (itemClickListener!=null) {
                        itemClickListener.onClick(v);
                    }
                    family.showInviteDilaog(v.getContext(), new FamilyInvite() {
                        @Override
                        public void onError(String message) {
                            ToastHelper.showToast(message);
                        }

                        @Override
                        public void onSuccess(boolean success) {
                            // A false result does nothing; failures only show the message as a
                            // toast.
                            if (success) {
                                FamilyManager2.getInstance().connectFamily(family, "POP join");
                            }
                        }
                    });
                } else {
                    FamilyManager2.getInstance().connectFamily(family, "POP");
                    if (itemClickListener!=null){
                        itemClickListener.onClick(v);
                    }
                }

            }
        });
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }


    /**
     * Returns false when there is no current family, and otherwise true only when the two family
     * ids compare equal.
     */
    private boolean isCurrentFamily(LeFamily leFamily) {
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily != null) {
            if(leFamily.getFamilyId() == currentFamily.getFamilyId()){
                return true;
            }
        }
        return false;
    }
}
