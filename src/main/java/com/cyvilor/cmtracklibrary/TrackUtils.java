/*
 * Buffers tracked message records in a local greenDAO database and hands them to a caller-supplied
 * callback for upload once enough time has passed. init must run first, because it opens the
 * "track-db" database and supplies the Context used for preferences. Each saveData inserts a row
 * and then calls start. start checks that the interval since the stored upload time has elapsed
 * and that rows exist, then snapshots all rows and passes them to the callback. After the upload
 * succeeds the caller calls uploadSucc, which stamps the time and deletes only those snapshot
 * rows.
 */
package com.cyvilor.cmtracklibrary;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class TrackUtils {
    /**
     * 1000*60*60*24 = 86,400,000 ms, one day; it is computed as an int but stays within int range,
     * and setTime replaces it.
     */
    private long INTERVAL_TIME = 1000 * 60 * 60 * 24;//间隔一天时间
    /**
     * Preference key under which uploadSucc stores the epoch milliseconds of the last successful
     * upload.
     */
    private String UPLOAD_TIME = "track_upload_time";
    private static TrackUtils sInstance;
    /**
     * Static and null until init assigns it, so saveData and start must only be called after init.
     */
    private static MessageFlowBeanDao mMessageFlowDao;
    private Context mContext;
    private CallBack mCallBack;
    // The rows last handed to upload; uploadSucc deletes these and keeps any saved since.
    private List<MessageFlowBean> mUploadData = Collections.emptyList();

    private TrackUtils() {
    }

    /**
     * 单例模式
     */
    public static TrackUtils getInstance() {
        if (sInstance == null) {
            synchronized (TrackUtils.class) {
                if (sInstance == null) {
                    sInstance = new TrackUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 外部调用 初始化语句
     */
    public TrackUtils init(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "track-db");
        Database db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        mMessageFlowDao = daoSession.getMessageFlowBeanDao();
        return sInstance;
    }

    /**
     * 满足条件时通过回调触发上传
     */
    public void start() {
        // Without a callback nothing is snapshotted, so the rows stay and are offered again on a
        // later save.
        if (needUploadErrorMessage() && mCallBack != null) {
            mUploadData = getAllData();
            mCallBack.upload(mUploadData);
        }
    }

    /**
     * 需要上传错误的数据
     *
     * @return true 需要
     */
    private boolean needUploadErrorMessage() {
        //获取上次上传时间
        long mLastUploadDate = MySharedPreferenceUtil.getInstance(mContext).getLong(UPLOAD_TIME);
        long mDate = System.currentTimeMillis();
        long count = getCount();
        //大于时间间隔 && 数据大于0
        if (mDate - mLastUploadDate > INTERVAL_TIME && count > 0) {
            return true;
        }

        return false;
    }

    /**
     * 设置上传间隔时间 ms
     *
     * @param mIntervalTime 毫秒
     */
    public TrackUtils setTime(long mIntervalTime) {
        INTERVAL_TIME = mIntervalTime;
        return sInstance;
    }

    /**
     * 上传成功之后调用
     */
    public void uploadSucc() {
        // Resets the interval clock, then deletes the rows last passed to upload.
        MySharedPreferenceUtil.getInstance(mContext).putLong(UPLOAD_TIME, System.currentTimeMillis());
        //删除已上传的数据
        deleteUploadedData();
    }

    public TrackUtils setCallback(CallBack mCallBack) {
        this.mCallBack = mCallBack;
        return sInstance;
    }

    public interface CallBack {
        /**
         * Receives the snapshot held in mUploadData; the implementation calls uploadSucc once the
         * upload succeeds.
         */
        void upload(List<MessageFlowBean> allData);
    }

    /**
     * 添加一条收发数据
     */
    public boolean saveData(MessageFlowBean messageFlowBean) {
        // Inserting before start means the new row is counted and included in any snapshot taken
        // now.
        mMessageFlowDao.insert(messageFlowBean);
        start();
        return true;
    }

    /**
     * 删除已上传的数据
     */
    private void deleteUploadedData() {
        // Deletes by entity from the last snapshot; before any start the list is empty, so nothing
        // is deleted.
        mMessageFlowDao.deleteInTx(mUploadData);
    }

    /**
     * 获取所有数据
     */
    private List<MessageFlowBean> getAllData() {
        return mMessageFlowDao.queryBuilder().build().list();
    }

    /**
     * 获取数据条数
     */
    private long getCount() {
        return mMessageFlowDao.count();
    }

}
