package com.cyvilor.cmtracklibrary;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class StatsUtils {

    private Context mContext;
    private static StatsUtils sInstance;
    /**
     * Upload interval in milliseconds: 1000*60*60*24 = 86,400,000, one day. setTime replaces it.
     */
    private long INTERVAL_TIME = 1000 * 60 * 60 * 24;
    private String UPLOAD_TIME = "upload_time";
    private static StatsBeanDao mStatsBeanDao;
    private CallBack mCallBack;
    // The rows last handed to upload; uploadSucc deletes these and keeps any saved since.
    private List<StatsBean> mUploadData = Collections.emptyList();

    private StatsUtils() {
    }

    public static StatsUtils getInstance() {
        if (sInstance == null) {
            synchronized (StatsUtils.class) {
                if (sInstance == null)
                    sInstance = new StatsUtils();
            }
        }
        return sInstance;
    }

    /**
     * Must run before saveData or start, because both use the DAO set here. The DAO is static, so
     * a later init replaces it for every caller.
     */
    public StatsUtils init(Context context) {
        mContext = context;

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "track-db");
        Database db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        mStatsBeanDao = daoSession.getStatsBeanDao();
        return sInstance;
    }

    public void start() {
        if (needUploadErrorMessage() && null != mCallBack) {
            mUploadData = getAllData();
            mCallBack.upload(mUploadData);
        }
    }

    /*是否到了上传的时机*/
    private boolean needUploadErrorMessage() {
        // An upload is due only when more than INTERVAL_TIME ms have passed since the last stored
        // time and the table has at least one row.
        long savetime = MySharedPreferenceUtil.getInstance(mContext).getLong(UPLOAD_TIME);
        long curTime = System.currentTimeMillis();
        long count = getCount();
        if (
                (curTime - savetime) > INTERVAL_TIME && count > 0
                ) {
            return true;
        } else {
            return false;
        }
    }

    //设置上传间隔时间
    public StatsUtils setTime(long time) {
        INTERVAL_TIME = time;
        return sInstance;
    }

    /*所有数据上传成功*/
    public void uploadSucc() {
        // Stores the new time, restarting the interval, then deletes the rows last passed to upload.
        MySharedPreferenceUtil.getInstance(mContext).putLong(UPLOAD_TIME, System.currentTimeMillis());
        deleteUploadedData();
    }

    //设置回调
    public StatsUtils setCallback(CallBack callback) {
        mCallBack = callback;
        return sInstance;
    }

    //保存数据
    public boolean saveData(StatsBean bean) {
        // Each insert triggers the upload check. Until uploadSucc stores a new time, every later
        // save hands the full table to the callback again.
        mStatsBeanDao.insert(bean);
        start();
        return true;
    }

    //删除已上传的数据
    private void deleteUploadedData() {
        mStatsBeanDao.deleteInTx(mUploadData);
    }

    //获取所有数据
    private List<StatsBean> getAllData() {
        return mStatsBeanDao.queryBuilder().build().list();
    }

    //获取所有的Db数量
    private long getCount() {
        return mStatsBeanDao.count();
    }

    public interface CallBack {
        void upload(List<StatsBean> list);
    }
}
