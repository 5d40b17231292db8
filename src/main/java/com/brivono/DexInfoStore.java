/*
 * Reads and saves ApiConfig2 entries through an AnnotationDao set up for DexRecord. If the DAO
 * cannot be created, the store stays null. saveConfig then recreates it lazily, but getItems does
 * not. Saving inserts when no entry has the same encoded name; otherwise it updates as described
 * below.
 */
package com.brivono;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

public final class DexInfoStore {
    private AnnotationDao store;
    private Context context;
    public DexInfoStore(Context ctx, boolean z) {
        this.context = ctx;
        store = ((DexInfoStore.createDao(ctx,z)));
    }
    /**
     * The flag z only suppresses error reporting. Either way a failed creation returns null.
     */
    private static AnnotationDao createDao(Context ctx, boolean z) {
        AnnotationDao dao = null;
        try {
            dao = new AnnotationDao(ctx, AnnotationDao.getInstance(DexRecord.class));
        } catch (Throwable th) {
            if(!z){
                ErrorReporter.reportError(th,"sd","gdb");
            }
        }
        return dao;
    }
    public final List<ApiConfig2> getItems() {
        List<ApiConfig2> query = null;
        try {
            // A null store or a failed query is caught here, so callers get null rather than an
            // exception.
            query = store.query(ApiConfig2.getDefaultQuery(), ApiConfig2.class, true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return query;
    }
    public final void saveConfig(ApiConfig2 apiConfig2){
        if(apiConfig2 == null){
            return;
        }
        try {
            // Covers a constructor whose DAO creation failed. If this attempt fails too, the query
            // below throws and is reported.
            if(this.store == null){
                this.store = createDao(this.context,false);
            }
            String encode = ApiConfig2.encodeParams(apiConfig2.getName());
            List<ApiConfig2> query = store.query(encode, ApiConfig2.class, false);
            if(query.size() == 0){
                store.insert(apiConfig2);
                return;
            }
            // update only when no stored entry equals the given one
            boolean isExist=false;
            Iterator<ApiConfig2> it=query.iterator();
            // Running out of entries sets the flag true, while the first equal entry exits with it
            // false. So equals decides whether the write happens.
            while (true){
                if(!it.hasNext()){
                    isExist=true;
                    break;
                }
                if(it.next().equals(apiConfig2)){
                    isExist=false;
                    break;
                }
            }
            if(isExist){
                store.update(encode,apiConfig2);
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th,"sd","it");
        }

    }
}
