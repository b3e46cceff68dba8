// Stand-in for the banner library 1.x's OnBannerListener (1.x is not served by any registry; the
// served 2.x has another API): a click on the banner page at the given position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
