// Stand-in for Vault: an economy that keeps each player's balance in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String player) {
		return balances.getOrDefault(player, 0.0);
	}

	/** Adds the amount to the player's balance; a negative amount is refused, as Vault's economies do. */
	public void depositPlayer(String player, double amount) {
		if (amount >= 0) {
			balances.put(player, getBalance(player) + amount);
		}
	}

	/** Takes the amount from the player's balance; an amount the player doesn't have, or a negative one, is refused. */
	public void withdrawPlayer(String player, double amount) {
		if (amount >= 0 && amount <= getBalance(player)) {
			balances.put(player, getBalance(player) - amount);
		}
	}
}
