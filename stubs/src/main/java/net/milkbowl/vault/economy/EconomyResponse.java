package net.milkbowl.vault.economy;

/**
 * Stand-in for the Vault plug-in's EconomyResponse: the outcome of a balance change.
 */
public class EconomyResponse {

	/**
	 * Whether a change went through.
	 */
	public enum ResponseType {
		SUCCESS, FAILURE, NOT_IMPLEMENTED
	}

	public final double amount;
	public final double balance;
	public final ResponseType type;
	public final String errorMessage;

	public EconomyResponse(final double amount, final double balance, final ResponseType type, final String errorMessage) {
		this.amount = amount;
		this.balance = balance;
		this.type = type;
		this.errorMessage = errorMessage;
	}
}
