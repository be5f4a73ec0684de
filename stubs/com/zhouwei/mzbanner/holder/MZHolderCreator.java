// Stand-in for the MZBanner library's page holder creator.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<T> {
    MZViewHolder createViewHolder();
}
