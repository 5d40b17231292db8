/*
 * Holds one DAO per entity for a single session, each built from a copy of the master's DaoConfig
 * so that the identity scope chosen for this session stays its own. registerDao links each entity
 * class to its DAO, which lets the base class route generic calls on an entity to the right table.
 */
package cn.calvito.module.tuya.gen;

import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.bean.temp.GroupTempBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class TuyaDaoSession extends AbstractDaoSession {

    private final DaoConfig remoteCodeBeanConfig;
    private final DaoConfig groupTempBeanConfig;

    private final RemoteCodeBeanDao remoteCodeBeanDao;
    private final GroupTempBeanDao groupTempBeanDao;

    public TuyaDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master must have registered RemoteCodeBeanDao, or get returns null and this line
        // throws; the copy keeps this session's identity cache apart from other sessions.
        remoteCodeBeanConfig = daoConfigMap.get(RemoteCodeBeanDao.class).clone();
        remoteCodeBeanConfig.initIdentityScope(type);

        groupTempBeanConfig = daoConfigMap.get(GroupTempBeanDao.class).clone();
        groupTempBeanConfig.initIdentityScope(type);

        // The DAOs are built only after both configs have their identity scope set, since each DAO
        // takes its config at construction.
        remoteCodeBeanDao = new RemoteCodeBeanDao(remoteCodeBeanConfig, this);
        groupTempBeanDao = new GroupTempBeanDao(groupTempBeanConfig, this);

        registerDao(RemoteCodeBean.class, remoteCodeBeanDao);
        registerDao(GroupTempBean.class, groupTempBeanDao);
    }

    public GroupTempBeanDao getGroupTempBeanDao() {
        return groupTempBeanDao;
    }

    public RemoteCodeBeanDao getRemoteCodeBeanDao() {
        return remoteCodeBeanDao;
    }


}
