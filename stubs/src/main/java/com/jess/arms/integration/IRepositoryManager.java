// Stand-in for MVPArms' IRepositoryManager (me.jessyan:arms, not served by any registry here): the interface only; the app supplies the implementation.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
