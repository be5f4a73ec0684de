/*
 * Lists the user's edited videos, which are kept as one list of MyEditItem records in SPUtil
 * storage, and lets the user play, rename, delete or export them. getData reloads that list into
 * listShow and the adapter. The select button puts the adapter into edit mode; row taps then
 * toggle item.selected, and isAllSel rebuilds listSel from those flags. Delete and save walk
 * listSel in doBackground and finish in accept, which re-enables the button and calls cancelSel to
 * leave edit mode. Renaming uses selPosition, which is set when a row's edit icon is tapped, and
 * writes the changed record back to storage before reloading.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.adapter.MyEditAdapter;
import flc.ast.bean.MyEditItem;
import flc.ast.databinding.ActivityMyEditVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

import wech.yise.bvxz.R;

public class MyEditVideoActivity extends BaseAc<ActivityMyEditVideoBinding> {

    /**
     * Records shown in the list, as loaded from storage by getData; rename indexes it with
     * selPosition, and delete removes the selected records from it and stores it again.
     */
    private List<MyEditItem> listShow = new ArrayList<>();
    /**
     * True while the bottom bar is shown; it decides whether a row tap toggles selection or opens
     * the player.
     */
    private boolean isEdit = false;
    /**
     * Path-only copies of the selected records, rebuilt from the adapter's selected flags; delete
     * and save read only each copy's path.
     */
    private List<MyEditItem> listSel = new ArrayList<>();
    /**
     * Whether every row is selected; it picks which way the select-all button flips and which icon
     * that button shows.
     */
    private boolean isAllSel = false;
    private Dialog myReNameDialog;
    private EditText etDialogRenameText;
    private MyEditAdapter editAdapter;
    /**
     * Row index saved when the edit icon is tapped and read when the rename is confirmed; it
     * indexes both the adapter and listShow, so the two must hold rows in the same order.
     */
    private int selPosition = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_my_edit_video;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);
        mDataBinding.ivMyEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivMyEditSel.setOnClickListener(this);
        mDataBinding.ivMyEditAll.setOnClickListener(this);
        mDataBinding.ivMyEditSave.setOnClickListener(this);
        mDataBinding.ivMyEditDelete.setOnClickListener(this);
        mDataBinding.rvMyEditList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        editAdapter = new MyEditAdapter();
        mDataBinding.rvMyEditList.setAdapter(editAdapter);
        // Taps on both the edit icon and the row body arrive at onItemClickCallback, which tells
        // them apart by view id.
        editAdapter.addChildClickViewIds(R.id.ivMyEditItemEdit, R.id.llMyEditItem);
        editAdapter.setOnItemClickListener(this);
        editAdapter.setOnItemChildClickListener(this);
        // The rename dialog is built once here; its buttons report to onClickCallback, which
        // handles the cancel and confirm ids.
        reNameDialog();
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Replaces listShow with the stored list and switches between the list and the empty view;
     * when the stored list is null or empty, the adapter is not reset, only hidden.
     */
    private void getData() {
        listShow.clear();
        Type type = new TypeToken<List<MyEditItem>>() {
        }.getType();
        List<MyEditItem> mEdtList = SPUtil.getObject(mContext, type);
        if (mEdtList != null && mEdtList.size() > 0) {
            listShow.addAll(mEdtList);
            editAdapter.setList(listShow);
            mDataBinding.rvMyEditList.setVisibility(View.VISIBLE);
            mDataBinding.llMyEditEmpty.setVisibility(View.GONE);
        } else {
            mDataBinding.rvMyEditList.setVisibility(View.GONE);
            mDataBinding.llMyEditEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves edit mode completely: flags and listSel are cleared, both icons are restored, the
     * bottom bar is hidden, and every row is redrawn unselected.
     */
    private void cancelSel() {
        isEdit = false;
        isAllSel = false;
        listSel.clear();
        mDataBinding.ivMyEditSel.setImageResource(R.drawable.iv_select);
        mDataBinding.ivMyEditAll.setImageResource(R.drawable.iv_all_sel);
        mDataBinding.llMyEditBottom.setVisibility(View.GONE);
        editAdapter.editMode = false;
        for (MyEditItem item : editAdapter.getData()) {
            item.selected = false;
        }
        editAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after a single row toggle and recounts the selection from the adapter's flags; for
     * example, 3 of 3 selected sets isAllSel and the deselect icon, while 2 of 3 clears it.
     */
    private void isAllSel() {
        listSel.clear();
        for (MyEditItem item : editAdapter.getData()) {
            if (item.selected) {
                listSel.add(new MyEditItem("", item.path, 0, "", false));
            }
        }
        if (listSel.size() == editAdapter.getData().size()) {
            isAllSel = true;
            mDataBinding.ivMyEditAll.setImageResource(R.drawable.iv_no_all_sel);
        } else {
            isAllSel = false;
            mDataBinding.ivMyEditAll.setImageResource(R.drawable.iv_all_sel);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivMyEditSel:
                // With no records, edit mode cannot be entered.
                if (listShow.size() == 0) return;
                if (isEdit) {
                    cancelSel();
                } else {
                    isEdit = true;
                    mDataBinding.ivMyEditSel.setImageResource(R.drawable.iv_cancel);
                    mDataBinding.llMyEditBottom.setVisibility(View.VISIBLE);
                    editAdapter.editMode = true;
                }
                editAdapter.notifyDataSetChanged();
                break;
            case R.id.ivMyEditAll:
                // When all rows are selected, every flag and listSel is cleared; otherwise every
                // row is marked and listSel is refilled with one path-only copy per row.
                if (isAllSel) {
                    isAllSel = false;
                    for (MyEditItem item : editAdapter.getData()) {
                        item.selected = false;
                    }
                    listSel.clear();
                    mDataBinding.ivMyEditAll.setImageResource(R.drawable.iv_all_sel);
                } else {
                    isAllSel = true;
                    listSel.clear();
                    for (MyEditItem item : editAdapter.getData()) {
                        item.selected = true;
                        listSel.add(new MyEditItem("", item.path, 0, "", false));
                    }
                    mDataBinding.ivMyEditAll.setImageResource(R.drawable.iv_no_all_sel);
                }
                editAdapter.notifyDataSetChanged();
                break;
            case R.id.ivMyEditDelete:
                if (listSel.size() == 0) {
                    ToastUtils.showShort("");
                    return;
                }
                // The button stays disabled until deleteVideo's accept re-enables it, so a second
                // tap cannot start another delete while one is running.
                mDataBinding.ivMyEditDelete.setEnabled(false);
                deleteVideo();
                break;
            case R.id.ivMyEditSave:
                if (listSel.size() == 0) {
                    ToastUtils.showShort("");
                    return;
                }
                // The button is disabled until saveVideo's accept re-enables it.
                mDataBinding.ivMyEditSave.setEnabled(false);
                saveVideo();
                break;

            case R.id.ivDialogRenameCancel:
                myReNameDialog.dismiss();
                break;
            case R.id.ivDialogRenameRight:
                String etRenameContent = etDialogRenameText.getText().toString();
                if (TextUtils.isEmpty(etRenameContent)) {
                    ToastUtils.showShort("");
                    return;
                }
                myReNameDialog.dismiss();

                String fullPath = editAdapter.getItem(selPosition).path;
                // The original extension is kept: typing "clip" for ".../a.mp4" gives "clip.mp4".
                // The substring starts at the last dot, so the path must contain one.
                String newName = etRenameContent + fullPath.substring(fullPath.lastIndexOf("."));
                File originFile = FileUtils.getFileByPath(fullPath);
                // The record changes only when the file has that name: unchanged or renamed.
                boolean renamed = false;
                if (originFile != null && originFile.exists()) {
                    // Keeping the same name counts as success without touching the file.
                    renamed = newName.equals(originFile.getName());
                    if (!StringUtils.isSpace(newName) && !newName.equals(originFile.getName())) {
                        File newFile = new File(originFile.getParent() + File.separator + newName);
                        // If a file with the new name already exists, nothing is renamed and
                        // renamed stays false.
                        if (!newFile.exists()) {
                            renamed = originFile.renameTo(newFile);
                        }
                    }
                }
                if (!renamed) {
                    ToastUtils.showShort("修改名称失败");
                    return;
                }

                // The record takes the new name and a path under the internal myEdit folder; the
                // whole list is then written back before getData reloads it.
                listShow.get(selPosition).name = newName;
                listShow.get(selPosition).path = PathUtils.getInternalAppFilesPath() + "/myEdit/" + newName;
                SPUtil.putObject(mContext, listShow, new TypeToken<List<MyEditItem>>() {
                }.getType());
                ToastUtils.showShort("修改名称成功");
                getData();
                break;
        }
    }

    /**
     * The dialog is centred and 80% of the screen wide: a screen 1080 px wide gives 864 px. It is
     * not cancelable, so only its two buttons close it.
     */
    private void reNameDialog() {
        myReNameDialog = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myReNameDialog.setContentView(inflate);
        myReNameDialog.setCancelable(false);
        Window window = myReNameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.80);
        window.setAttributes(attributes);
        etDialogRenameText = inflate.findViewById(R.id.etDialogRenameText);
        ImageView ivDialogRenameCancel = inflate.findViewById(R.id.ivDialogRenameCancel);
        ImageView ivDialogRenameRight = inflate.findViewById(R.id.ivDialogRenameRight);
        ivDialogRenameCancel.setOnClickListener(this);
        ivDialogRenameRight.setOnClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.ivMyEditItemEdit) {
            selPosition = position;
            // The name without its extension fills the field: "a.mp4" becomes "a". The name must
            // contain a dot.
            int index = editAdapter.getItem(position).name.lastIndexOf(".");
            String fileName = editAdapter.getItem(position).name.substring(0, index);
            etDialogRenameText.setText(fileName);
            myReNameDialog.show();
        } else if (viewId == R.id.llMyEditItem) {
            if (isEdit) {
                // The flag is flipped first; isAllSel then rebuilds listSel and the select-all
                // state from all the flags.
                editAdapter.getItem(position).selected = !editAdapter.getItem(position).selected;
                editAdapter.notifyDataSetChanged();
                isAllSel();
            } else {
                // Outside edit mode, a row tap opens the player with the record's path.
                Intent intent = new Intent(this, PlayActivity.class);
                intent.putExtra("VideoPath", editAdapter.getItem(position).path);
                startActivity(intent);
            }
        }
    }

    /**
     * In doBackground, deletes each selected file by path, removes the selected records from
     * listShow and stores what remains; accept then leaves edit mode and reloads from storage.
     */
    private void deleteVideo() {
        showDialog("");
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                mDataBinding.ivMyEditDelete.setEnabled(true);
                ToastUtils.showShort("");
                cancelSel();
                getData();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                for (MyEditItem item : listSel) {
                    FileUtils.delete(item.path);
                }
                listShow.removeAll(listSel);
                SPUtil.putObject(mContext, listShow, new TypeToken<List<MyEditItem>>() {
                }.getType());
                emitter.onNext(true);
            }
        });
    }

    /**
     * Copies each selected private file to public storage through FileP2pUtil; the stored records
     * and private files are left as they are, and accept only leaves edit mode.
     */
    private void saveVideo() {
        showDialog("");
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                mDataBinding.ivMyEditSave.setEnabled(true);
                ToastUtils.showShort("已保存到相册");
                cancelSel();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                for (MyEditItem item : listSel) {
                    FileP2pUtil.copyPrivateVideoToPublic(mContext, item.path);
                }
                emitter.onNext(true);
            }
        });
    }
}
