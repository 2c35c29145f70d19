/*
 * Builds one working session over the database. For each DAO class, the constructor copies the
 * config that DaoMaster recorded and gives the copy its own identity scope. It then creates the
 * DAO on that copy and maps the entity class to the DAO. Twelve DAOs are kept in public fields.
 * The other nine live only in the entity-to-DAO map, where the generic AbstractDaoSession calls
 * find them by entity class. Cached entities belong to one session, so a different session loading
 * the same row gets a separate object.
 */
package com.privatro.baselib.db.greendao;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.BeltaRaTaskEntity;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.QuataVikTalkDBEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.entities.ExampleVideoDBEntity;
import com.privatro.baselib.entities.PicChatDialogueEntity;
import com.privatro.baselib.entities.StoryboardEntity;
import com.privatro.baselib.entities.StoryboardExpandEntity;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoExchangeDBEntity;
import com.privatro.baselib.entities.VideoExpandEntity;
import com.privatro.baselib.entities.VideoListEntity;
import com.privatro.baselib.entities.VideoRoleEntity;
import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import com.privatro.baselib.entities.aipicenhance.AiPicEnhanceDbEntity;
import com.privatro.baselib.entities.elvolia.ElvoLiaResourceEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Every DAO here shares the session's database. Each keeps its own entity cache, whose lifetime is
 * that of the session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These fields are final and set once in the constructor, so each returns the same DAO
     * instance for the whole session.
     */
    public final BeltaRaListEntityDao beltaRaListDao;
    public final AiPicDbDataEntityDao aiPicDbDataDao;
    public final BellaRioEntityDao bellaRioDao;
    public final CropImageEntityDao cropImageDao;
    public final StoryboardEntityDao storyboardDao;
    public final StoryboardModifyTaskEntityDao storyboardModifyTaskDao;
    public final StoryboardPictureEntityDao storyboardPictureDao;
    public final TaskEntityDao taskDao;
    public final TrailerTaskEntityDao trailerTaskDao;
    public final VideoListEntityDao videoListDao;
    public final ZaltaRelRecordEntityDao zaltaRelRecordDao;
    public final ElvoLiaResourceEntityDao elvoLiaResourceDao;

    /**
     * daoConfigMap is the master's shared map. It must contain an entry for every DAO class looked
     * up below, or get returns null and clone throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the master's config untouched. Setting the identity scope on the shared
        // original would make every session from that master share one entity cache.
        DaoConfig beltaRaListDaoConfig = daoConfigMap.get(BeltaRaListEntityDao.class).clone();
        // With Session a new empty cache is created for this copy; with None the copy has no
        // cache, and each load builds a new object.
        beltaRaListDaoConfig.initIdentityScope(type);

        DaoConfig beltaRaTaskDaoConfig = daoConfigMap.get(BeltaRaTaskEntityDao.class).clone();
        beltaRaTaskDaoConfig.initIdentityScope(type);

        DaoConfig aiPicDbDataDaoConfig = daoConfigMap.get(AiPicDbDataEntityDao.class).clone();
        aiPicDbDataDaoConfig.initIdentityScope(type);

        DaoConfig quataVikTalkDBDaoConfig = daoConfigMap.get(QuataVikTalkDBEntityDao.class).clone();
        quataVikTalkDBDaoConfig.initIdentityScope(type);

        DaoConfig bellaRioDaoConfig = daoConfigMap.get(BellaRioEntityDao.class).clone();
        bellaRioDaoConfig.initIdentityScope(type);

        DaoConfig cropImageDaoConfig = daoConfigMap.get(CropImageEntityDao.class).clone();
        cropImageDaoConfig.initIdentityScope(type);

        DaoConfig exampleVideoDBDaoConfig = daoConfigMap.get(ExampleVideoDBEntityDao.class).clone();
        exampleVideoDBDaoConfig.initIdentityScope(type);

        DaoConfig picChatDialogueDaoConfig = daoConfigMap.get(PicChatDialogueEntityDao.class).clone();
        picChatDialogueDaoConfig.initIdentityScope(type);

        DaoConfig storyboardDaoConfig = daoConfigMap.get(StoryboardEntityDao.class).clone();
        storyboardDaoConfig.initIdentityScope(type);

        DaoConfig storyboardExpandDaoConfig = daoConfigMap.get(StoryboardExpandEntityDao.class).clone();
        storyboardExpandDaoConfig.initIdentityScope(type);

        DaoConfig storyboardModifyTaskDaoConfig = daoConfigMap.get(StoryboardModifyTaskEntityDao.class).clone();
        storyboardModifyTaskDaoConfig.initIdentityScope(type);

        DaoConfig storyboardPictureDaoConfig = daoConfigMap.get(StoryboardPictureEntityDao.class).clone();
        storyboardPictureDaoConfig.initIdentityScope(type);

        DaoConfig taskDaoConfig = daoConfigMap.get(TaskEntityDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        DaoConfig trailerTaskDaoConfig = daoConfigMap.get(TrailerTaskEntityDao.class).clone();
        trailerTaskDaoConfig.initIdentityScope(type);

        DaoConfig videoExchangeDBDaoConfig = daoConfigMap.get(VideoExchangeDBEntityDao.class).clone();
        videoExchangeDBDaoConfig.initIdentityScope(type);

        DaoConfig videoExpandDaoConfig = daoConfigMap.get(VideoExpandEntityDao.class).clone();
        videoExpandDaoConfig.initIdentityScope(type);

        DaoConfig videoListDaoConfig = daoConfigMap.get(VideoListEntityDao.class).clone();
        videoListDaoConfig.initIdentityScope(type);

        DaoConfig videoRoleDaoConfig = daoConfigMap.get(VideoRoleEntityDao.class).clone();
        videoRoleDaoConfig.initIdentityScope(type);

        DaoConfig zaltaRelRecordDaoConfig = daoConfigMap.get(ZaltaRelRecordEntityDao.class).clone();
        zaltaRelRecordDaoConfig.initIdentityScope(type);

        DaoConfig aiPicEnhanceDbDaoConfig = daoConfigMap.get(AiPicEnhanceDbEntityDao.class).clone();
        aiPicEnhanceDbDaoConfig.initIdentityScope(type);

        DaoConfig elvoLiaResourceDaoConfig = daoConfigMap.get(ElvoLiaResourceEntityDao.class).clone();
        elvoLiaResourceDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready. Each receives this session, which it
        // uses for session-level operations.
        beltaRaListDao = new BeltaRaListEntityDao(beltaRaListDaoConfig, this);
        // Held only in a local variable. After the constructor returns, this DAO stays reachable
        // only through the registration below.
        BeltaRaTaskEntityDao beltaRaTaskDao = new BeltaRaTaskEntityDao(beltaRaTaskDaoConfig, this);
        aiPicDbDataDao = new AiPicDbDataEntityDao(aiPicDbDataDaoConfig, this);
        QuataVikTalkDBEntityDao quataVikTalkDBDao = new QuataVikTalkDBEntityDao(quataVikTalkDBDaoConfig, this);
        bellaRioDao = new BellaRioEntityDao(bellaRioDaoConfig, this);
        cropImageDao = new CropImageEntityDao(cropImageDaoConfig, this);
        ExampleVideoDBEntityDao exampleVideoDBDao = new ExampleVideoDBEntityDao(exampleVideoDBDaoConfig, this);
        PicChatDialogueEntityDao picChatDialogueDao = new PicChatDialogueEntityDao(picChatDialogueDaoConfig, this);
        storyboardDao = new StoryboardEntityDao(storyboardDaoConfig, this);
        StoryboardExpandEntityDao storyboardExpandDao = new StoryboardExpandEntityDao(storyboardExpandDaoConfig, this);
        storyboardModifyTaskDao = new StoryboardModifyTaskEntityDao(storyboardModifyTaskDaoConfig, this);
        storyboardPictureDao = new StoryboardPictureEntityDao(storyboardPictureDaoConfig, this);
        taskDao = new TaskEntityDao(taskDaoConfig, this);
        trailerTaskDao = new TrailerTaskEntityDao(trailerTaskDaoConfig, this);
        VideoExchangeDBEntityDao videoExchangeDBDao = new VideoExchangeDBEntityDao(videoExchangeDBDaoConfig, this);
        VideoExpandEntityDao videoExpandDao = new VideoExpandEntityDao(videoExpandDaoConfig, this);
        videoListDao = new VideoListEntityDao(videoListDaoConfig, this);
        VideoRoleEntityDao videoRoleDao = new VideoRoleEntityDao(videoRoleDaoConfig, this);
        zaltaRelRecordDao = new ZaltaRelRecordEntityDao(zaltaRelRecordDaoConfig, this);
        AiPicEnhanceDbEntityDao aiPicEnhanceDbDao = new AiPicEnhanceDbEntityDao(aiPicEnhanceDbDaoConfig, this);
        elvoLiaResourceDao = new ElvoLiaResourceEntityDao(elvoLiaResourceDaoConfig, this);

        // registerDao maps the entity class to its DAO. Generic session calls such as
        // insert(entity) or load(Class, key) pick the DAO by the entity's class, so an entity
        // class left out here is not served by them.
        registerDao(BeltaRaListEntity.class, beltaRaListDao);
        registerDao(BeltaRaTaskEntity.class, beltaRaTaskDao);
        registerDao(AiPicDbDataEntity.class, aiPicDbDataDao);
        registerDao(QuataVikTalkDBEntity.class, quataVikTalkDBDao);
        registerDao(BellaRioEntity.class, bellaRioDao);
        registerDao(CropImageEntity.class, cropImageDao);
        registerDao(ExampleVideoDBEntity.class, exampleVideoDBDao);
        registerDao(PicChatDialogueEntity.class, picChatDialogueDao);
        registerDao(StoryboardEntity.class, storyboardDao);
        registerDao(StoryboardExpandEntity.class, storyboardExpandDao);
        registerDao(StoryboardModifyTaskEntity.class, storyboardModifyTaskDao);
        registerDao(StoryboardPictureEntity.class, storyboardPictureDao);
        registerDao(TaskEntity.class, taskDao);
        registerDao(TrailerTaskEntity.class, trailerTaskDao);
        // The classes registered with local-only DAOs (BeltaRaTaskEntity, QuataVikTalkDBEntity,
        // ExampleVideoDBEntity, PicChatDialogueEntity, StoryboardExpandEntity,
        // VideoExchangeDBEntity, VideoExpandEntity, VideoRoleEntity, AiPicEnhanceDbEntity) can be
        // used only through these mappings.
        registerDao(VideoExchangeDBEntity.class, videoExchangeDBDao);
        registerDao(VideoExpandEntity.class, videoExpandDao);
        registerDao(VideoListEntity.class, videoListDao);
        registerDao(VideoRoleEntity.class, videoRoleDao);
        registerDao(ZaltaRelRecordEntity.class, zaltaRelRecordDao);
        registerDao(AiPicEnhanceDbEntity.class, aiPicEnhanceDbDao);
        registerDao(ElvoLiaResourceEntity.class, elvoLiaResourceDao);
    }

    /**
     * Returns the same instance as the public field; no new DAO or config is made per call.
     */
    public StoryboardModifyTaskEntityDao getStoryboardModifyTaskEntityDao() {
        return storyboardModifyTaskDao;
    }

    public StoryboardEntityDao getStoryboardEntityDao() {
        return storyboardDao;
    }

    /**
     * Like the other getters, this reads the field set in the constructor, so its cache follows
     * this session's identity scope type.
     */
    public VideoListEntityDao getVideoListEntityDao() {
        return videoListDao;
    }
}
