/*
 * Shows a list of LelinkServiceInfo devices, each row giving the device name and a connection icon
 * picked by isConnect(). The adapter registers a StkSingleSpanProvider and then a DeviceProvider,
 * and DeviceProvider fills every row that uses layout item_device.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

public class DeviceAdapter extends StkProviderMultiAdapter<LelinkServiceInfo> {
    public DeviceAdapter() {
        addItemProvider(new StkSingleSpanProvider(45));
        addItemProvider(new DeviceProvider());
    }

    public class DeviceProvider extends BaseItemProvider<LelinkServiceInfo> {

        @Override
        public int getItemViewType() {
            // Returns 1, the view type key under which the adapter stores this provider, so rows
            // of type 1 are drawn by it.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_device;
        }

        @Override
        public void convert(BaseViewHolder helper, LelinkServiceInfo item) {
            helper.setText(R.id.tvDeviceItemName, item.getName());
            // Both branches set the icon because a reused holder still shows the icon of the
            // device it was bound to before.
            if (item.isConnect()) {
                helper.setImageResource(R.id.ivDeviceItemConn, R.drawable.iv_conn_on);
            } else {
                helper.setImageResource(R.id.ivDeviceItemConn, R.drawable.iv_conn_off);
            }
        }
    }
}
