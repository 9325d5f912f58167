/*
 * Stores an entity's weapon firing state, pressure, amount and state timer as plain public values
 * that other code reads and writes.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;
import com.talvedor.disinfector.utils.Utils;

public class WeaponStateComponent implements Component, Pool.Poolable {

	public int state;
	public float pressure;
	public float amount;
	public float stateTime;

	/**
	 * The constructor and reset share these defaults: state NOTFIRING, pressure and amount 1.0,
	 * stateTime 0. Change them together.
	 */
	public WeaponStateComponent() {
		state = Utils.NOTFIRING;
		this.pressure = Utils.pressureMax;
		this.amount = 1.0f;

		this.stateTime = Utils.weaponStateTimeReset;
	}

	@Override
	public void reset() {
		set(Utils.NOTFIRING, Utils.pressureMax, 1.0f, Utils.weaponStateTimeReset);
	}

	/**
	 * Values are stored as given, with no clamping, so a pressure above Utils.pressureMax or a
	 * negative amount is kept unchanged.
	 */
	public WeaponStateComponent set (int state, float pressure, float amount, float stateTime){
		this.state = state;
		this.pressure = pressure;
		this.amount = amount;

		this.stateTime = stateTime;

		return this;
	}
}
