// Stand-in for Vault: an economy that keeps each player's balance in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String player) {
		return balances.getOrDefault(player, 0.0);
	}

	/** Adds the amount to the player's balance; a negative amount takes it away. */
	public void depositPlayer(String player, double amount) {
		balances.put(player, getBalance(player) + amount);
	}
}
