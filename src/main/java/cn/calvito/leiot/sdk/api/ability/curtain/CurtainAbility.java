/*
 * Contract for setting a curtain's integer process value and reading it back.
 */
package cn.calvito.leiot.sdk.api.ability.curtain;

public interface CurtainAbility {
    void changeProcess(int process);

    int getProcess();
}
