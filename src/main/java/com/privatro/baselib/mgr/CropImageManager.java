/*
 * Stores and looks up image crop records in the local database, keyed by function id, crop
 * position and image path. Each method that touches the database first opens the shared DAO
 * session if it is not open yet. Lookups load all rows, scan them in memory, and accept a row only
 * if its cached source image file still exists. findCropImageForUrl maps remote URLs to local
 * cache paths. saveCropImages copies existing crop records for three positions under a new
 * function id, and insertSourceImage adds uncropped rows that the second pass of
 * findCropImageByPath can match later.
 */
package com.privatro.baselib.mgr;

import android.text.TextUtils;

import app.app.AppInitializer;
import app.aitool.model.CropPosition;
import app.util.ActivityContextHelper;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.utils.DeviceIdentifiers;
import com.privatro.baselib.utils.FileUtils;

import logging.Logger2;

import java.util.List;

/**
 * 图片裁剪效果的管理类
 */
public final class CropImageManager {
    /**
     * 保存裁剪参数（复制一条记录并设置功能id）
     *
     * @param cropImageEntity 要保存的对象
     * @param serviceId       表示功能id
     */
    public static void saveCropImage(CropImageEntity cropImageEntity, int serviceId) {
        // The session is held in DbMigrationHelper and shared by all methods. Whichever method
        // runs first opens it, and later calls reuse it.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
        }
        // A new entity is built instead of reusing the argument, so the source row keeps its own
        // serviceId and a fresh row is inserted. Calling this twice with the same input stores two
        // rows.
        CropImageEntity newEntity = new CropImageEntity();
        newEntity.serviceId = serviceId;
        newEntity.cropImgPath = cropImageEntity.cropImgPath;
        newEntity.pelleTorTypeId = cropImageEntity.pelleTorTypeId;
        newEntity.crop_left = cropImageEntity.crop_left;
        newEntity.crop_right = cropImageEntity.crop_right;
        newEntity.crop_top = cropImageEntity.crop_top;
        newEntity.crop_bottom = cropImageEntity.crop_bottom;
        newEntity.sourceImgPath = cropImageEntity.sourceImgPath;
        DbMigrationHelper.daoSession.cropImageDao.insert(newEntity);
    }

    /**
     * 根据功能ID查找本地裁切图
     */
    public static CropImageEntity findCropImageByType(int serviceId, int pelleTorTypeId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
        }
        // Every row is loaded and filtered in memory. If several rows match, the first one in load
        // order is returned.
        List<CropImageEntity> list = DbMigrationHelper.daoSession.cropImageDao.loadAll();
        for (CropImageEntity item : list) {
            Logger2.e("wdc base="+JSON.toJSONString(item));
            if (item.serviceId == serviceId && item.pelleTorTypeId == pelleTorTypeId) {
                //必须有缓存的原图
                if (FileUtils.fileExists(item.sourceImgPath)) {
                    // Reached only when the cached source file still exists. Otherwise the loop
                    // goes on to later rows with the same ids.
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 根据图片地址查找本地裁切图
     */
    public static CropImageEntity findCropImageByPath(int pelleTorTypeId, String imgPath) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
        }
        List<CropImageEntity> list = DbMigrationHelper.daoSession.cropImageDao.loadAll();
        //优先查找裁切图路径
        for (CropImageEntity item : list) {
            // First pass: imgPath is compared with the crop output path. A caller passing an
            // already cropped image gets back the record that produced it, as long as its source
            // file still exists.
            if (!TextUtils.isEmpty(item.cropImgPath) && item.cropImgPath.equals(imgPath)) {
                if (item.pelleTorTypeId == pelleTorTypeId) {
                    //必须有缓存的原图
                    if (FileUtils.fileExists(item.sourceImgPath)) {
                        return item;
                    }
                }
            }
        }
        //再查找原图路径（cropImgPath为空，serviceId=0）
        for (CropImageEntity item : list) {
            // Second pass: only rows with an empty crop path and serviceId 0 count. These are
            // plain source records, so a source path never returns a crop that was saved for a
            // specific function.
            if (!TextUtils.isEmpty(item.sourceImgPath) && item.sourceImgPath.equals(imgPath)) {
                if (item.pelleTorTypeId == pelleTorTypeId) {
                    Logger2.e("wdc item=" + JSON.toJSONString(item));
                    if (TextUtils.isEmpty(item.cropImgPath) && item.serviceId == 0) {
                        //原图文件必须存在
                        if (FileUtils.fileExists(item.sourceImgPath)) {
                            Logger2.e("wdc fileIsExit=true");
                            return item;
                        } else {
                            // A missing file does not end the search. A later row with the same
                            // path may still qualify.
                            Logger2.e("wdc fileIsExit=false");
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据图片地址查找本地裁切图
     * 远程地址先映射成本地缓存路径再查找，其他地址直接查找
     *
     * @param url 原图地址（远程URL或本地路径）
     */
    public static CropImageEntity findCropImageForUrl(int cropTypeId, String url) {
        // Any URL starting with "http", including "https", is treated as remote. A null or empty
        // url falls through to the direct lookup, matches no row in either pass, and yields null.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            //映射原图本地缓存路径
            String imgPath = getCropLocalPath(url);
            //根据本地原图缓存路径，找到对应的裁切图
            return getInstance().findCropImageByPath(cropTypeId, imgPath);
        }
        //直接用源文件路径找到对应的裁切图
        return getInstance().findCropImageByPath(cropTypeId, url);
    }

    /**
     * 判断裁切图是所需的所有裁切图是否都有了
     */
    public static boolean hasAllCropImages(PelleTorHistoryEntity.ListDTO item) {
        // A null item counts as not having its crops.
        if (item == null) {
            return false;
        }
        // Only positions with a non-empty image URL are checked, so an item whose three URLs are
        // all empty returns true. Each lookup uses item.id as the function id.
        if (!TextUtils.isEmpty(item.firstImageUrl)) {
            CropImageEntity cropLeftImageEntity = findCropImageByType(item.id,  CropPosition.ThirdLeft.id);
            if (cropLeftImageEntity == null) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(item.twoImageUrl)) {
            CropImageEntity cropMiddleImageEntity = findCropImageByType(item.id,  CropPosition.ThirdMiddle.id);
            if (cropMiddleImageEntity == null) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(item.threeImageUrl)) {
            CropImageEntity cropRightImageEntity = findCropImageByType(item.id,  CropPosition.ThirdRight.id);
            if (cropRightImageEntity == null) {
                return false;
            }
        }
        return true;
    }


    /**
     * Each of the three URLs is looked up on its own. A position with no match is logged and
     * skipped while the others are still copied, so only some positions may be saved.
     */
    public static void saveCropImages(int cardfid, String firstImageUrl, String twoImageUrl, String threeImageUrl) {
        //把三张图已有的裁切参数按新的功能id保存
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
        }

        CropImageEntity cropLeftImageEntity = findCropImageForUrl(CropPosition.ThirdLeft.id, firstImageUrl);
        if (cropLeftImageEntity != null) {
            Logger2.e("wdc cropLeftImageEntity=" + JSON.toJSONString(cropLeftImageEntity));
            saveCropImage(cropLeftImageEntity, cardfid);
        } else {
            Logger2.e("wdc cropLeftImageEntity=null");
        }

        CropImageEntity cropMiddleImageEntity = findCropImageForUrl(CropPosition.ThirdMiddle.id, twoImageUrl);
        if (cropMiddleImageEntity != null) {
            Logger2.e("wdc cropMiddleImageEntity=" + JSON.toJSONString(cropMiddleImageEntity));
            CropImageManager.saveCropImage(cropMiddleImageEntity, cardfid);
        } else {
            Logger2.e("wdc cropMiddleImageEntity=null");
        }

        CropImageEntity cropRightImageEntity = findCropImageForUrl(CropPosition.ThirdRight.id, threeImageUrl);
        if (cropRightImageEntity != null) {
            Logger2.e("wdc cropRightImageEntity=" + JSON.toJSONString(cropRightImageEntity));
            CropImageManager.saveCropImage(cropRightImageEntity, cardfid);
        } else {
            Logger2.e("wdc cropRightImageEntity=null");
        }
    }

    /**
     * Created lazily by getInstance. The class has no instance fields, and all data lives in the
     * static DAO session.
     */
    public static CropImageManager instance;


    public static CropImageManager getInstance() {
        if (instance == null) {
            instance = new CropImageManager();
        }
        return instance;
    }

    /**
     * 加载远程图片前，映射成对应的本地缓存路径
     */
    public static String getCropLocalPath(final String url) {
        // The file name is "lg_", then the MD5 of the full URL, then "_" and the URL's file name.
        // For a URL ending in photo.jpg this gives lg_<md5>_photo.jpg, and hashing the whole URL
        // keeps apart two URLs that share a file name.
        String headFileName = "lg_";
        String newFileName = FileUtils.getFileNameFromUrl(url);
        String md5Str = DeviceIdentifiers.md5(url);
        newFileName = headFileName + md5Str + '_' + newFileName;
        // The path sits in the "ai_img_video" files directory of the current activity.
        // findCropImageForUrl relies on this mapping giving the same path for the same URL every
        // time.
        return FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_img_video") + '/' + newFileName;
    }



    /**
     * 插入一条没有裁切参数的原图记录
     *
     * @param url 原图地址
     */
    public static void insertSourceImage(String url, int typeId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
        }
        // The crop bounds are zero and the crop path is empty. Together with serviceId 0, which is
        // left unset here, these are what the second pass of findCropImageByPath requires to treat
        // the row as a source record.
        CropImageEntity cropImageEntity = new CropImageEntity();
        cropImageEntity.crop_left = 0;
        cropImageEntity.crop_top = 0;
        cropImageEntity.crop_right = 0;
        cropImageEntity.crop_bottom = 0;
        //关联原图路径
        cropImageEntity.sourceImgPath = url;
        cropImageEntity.pelleTorTypeId = typeId;
        cropImageEntity.cropImgPath = "";

        DbMigrationHelper.daoSession.cropImageDao.insert(cropImageEntity);
    }
}
