/*
 * Callback through which a gallery cell hands its tapped photo record onward.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;

/**
 * 相册图片点击
 */
interface GalleryClickListener {
	void onGalleryClick(PhotoGalleryDetailVO vo);
}
