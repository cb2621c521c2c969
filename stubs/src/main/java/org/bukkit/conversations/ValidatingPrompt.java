package org.bukkit.conversations;

/**
 * Stand-in for the Bukkit API's ValidatingPrompt: a prompt that repeats itself until the input is valid.
 */
public abstract class ValidatingPrompt implements Prompt {

	@Override
	public boolean blocksForInput(final ConversationContext context) {
		return true;
	}

	/**
	 * A valid input goes to {@link #acceptValidatedInput}; otherwise the failed-validation text (when not
	 * null) is sent and this prompt is asked again.
	 */
	@Override
	public Prompt acceptInput(final ConversationContext context, final String input) {
		if (isInputValid(context, input))
			return acceptValidatedInput(context, input);

		final String failed = getFailedValidationText(context, input);

		if (failed != null)
			context.getForWhom().sendRawMessage(failed);

		return this;
	}

	protected abstract boolean isInputValid(ConversationContext context, String input);

	protected abstract Prompt acceptValidatedInput(ConversationContext context, String input);

	protected String getFailedValidationText(final ConversationContext context, final String invalidInput) {
		return null;
	}
}
