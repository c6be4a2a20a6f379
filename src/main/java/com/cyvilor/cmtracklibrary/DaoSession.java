/*
 * Sets up a greenDAO session over one database. For each of the two entity types it copies the
 * shared DAO config, gives the copy an identity scope of the requested type, and builds the DAO on
 * that copy. It then registers each DAO under its entity class. clear() empties both identity
 * scopes.
 */
package com.cyvilor.cmtracklibrary;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageFlowBeanDaoConfig;
    private final DaoConfig statsBeanDaoConfig;

    private final MessageFlowBeanDao messageFlowBeanDao;
    private final StatsBeanDao statsBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Clones the shared config so the identity scope set up next belongs to this session only,
        // and not to the map entry that other sessions clone from.
        messageFlowBeanDaoConfig = daoConfigMap.get(MessageFlowBeanDao.class).clone();
        messageFlowBeanDaoConfig.initIdentityScope(type);

        statsBeanDaoConfig = daoConfigMap.get(StatsBeanDao.class).clone();
        statsBeanDaoConfig.initIdentityScope(type);

        messageFlowBeanDao = new MessageFlowBeanDao(messageFlowBeanDaoConfig, this);
        statsBeanDao = new StatsBeanDao(statsBeanDaoConfig, this);

        // Registering by entity class lets the base session's generic entity methods find the DAO
        // that owns each bean type.
        registerDao(MessageFlowBean.class, messageFlowBeanDao);
        registerDao(StatsBean.class, statsBeanDao);
    }
    
    /**
     * Empties the identity scopes of both DAOs, so cached entities are dropped and later loads go
     * back to the database.
     */
    public void clear() {
        messageFlowBeanDaoConfig.clearIdentityScope();
        statsBeanDaoConfig.clearIdentityScope();
    }

    public MessageFlowBeanDao getMessageFlowBeanDao() {
        return messageFlowBeanDao;
    }

    public StatsBeanDao getStatsBeanDao() {
        return statsBeanDao;
    }

}
