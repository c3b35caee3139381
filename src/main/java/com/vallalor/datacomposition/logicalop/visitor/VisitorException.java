package com.vallalor.datacomposition.logicalop.visitor;

import com.vallalor.datacomposition.logicalop.exceptions.LogicalOpException;
import com.vallalor.datacomposition.logicalop.extension.LogicalOpElement;

import java.util.Optional;

/**
 * Exception thrown when an error occurs while visiting LogicalOp elements.
 *
 */
public class VisitorException extends LogicalOpException {


	/**
	 * Set only through the builder's withElement. buildMessage reads the builder's copy, so
	 * withElement must run before the message is built.
	 */
	private Optional<LogicalOpElement> opElement;

	/**
	 * Get the element that caused the exception. Empty when the element was not a LogicalOp element.
	 *
	 * @return element that caused the exception.
	 */
	public Optional<LogicalOpElement> getOpElement() {
		return this.opElement;
	}

	public static class Builder<T extends Builder<T>> extends LogicalOpException.Builder<T> {

		private Optional<LogicalOpElement> opElement = Optional.empty();

		public Builder() {
			// Default description; the VisitorCommon handlers each supply their own.
			withDescription("Error visiting logicalOp.");
		}


		/**
		 * These overrides only delegate, keeping the self-typed return T for chaining.
		 */
		@Override
		public T withDescription(final String description) {
			return super.withDescription(description);
		}

		@Override
		public T withMessage(final String message) {
			return super.withMessage(message);
		}

		@Override
		public T withCause(final Throwable cause) {
			return super.withCause(cause);
		}

		public T withElement(final Object element) {
			this.opElement = Optional.ofNullable(asLogicalOpElement(element));
			// Unchecked cast. It holds when T is the builder's own class, as with getBuilder().
			return (T) this;
		}

		/**
		 * <p>
		 * Casts the given object to a LogicalOpElement.
		 * </p>
		 * 
		 * @param element
		 *            to cast.
		 * @return LogicalOpElement, or null if the object is not one.
		 */
		protected LogicalOpElement asLogicalOpElement(final Object element) {
			// Null, or a non-LogicalOp element such as some other Visitable, gives null, which
			// leaves opElement empty.
			return (element instanceof LogicalOpElement) ? (LogicalOpElement) element : null;
		}

		@Override
		protected String buildMessage(final String description) {
			final StringBuilder messageBuilder = new StringBuilder();
			messageBuilder.append(description);
			// opElement is empty when the element was null or not a LogicalOpElement.
			if (opElement.isPresent()) {
				appendElementMessage(messageBuilder, opElement.get());
			} else {
				appendEmptyElementMessage(messageBuilder);
			}
			return messageBuilder.toString();
		}

		private void appendEmptyElementMessage(final StringBuilder messageBuilder) {
			messageBuilder.append(" while operating on empty or unknown logical op element ");
		}

		private void appendElementMessage(final StringBuilder messageBuilder, final LogicalOpElement element) {
			messageBuilder.append(" while operating on logical op element of type: ");
			messageBuilder.append(element.getClass().getSimpleName());
			messageBuilder.append(" containing XML: ");
			final String xml = element.toString();
			// Caps the XML at 255 characters. A 1000-character toString keeps its first 255, while
			// a 40-character one is kept whole. The suffix is appended either way.
			messageBuilder.append(xml.substring(0, Math.min(255, xml.length())));
			messageBuilder.append("... XML truncated");
		}

		@Override
		public VisitorException build() {
			return new VisitorException(this);
		}

	}

	/**
	 * Returns the raw Builder, so chained calls type as Builder, but build() still yields a
	 * VisitorException.
	 */
	public static VisitorException.Builder getBuilder() {
		return new Builder<>();
	}

	/**
	 * Construct {@link VisitorException} from {@link VisitorException.Builder}.
	 *
	 * @param builder
	 *            from which to create an instance.
	 */
	protected VisitorException(final Builder<?> builder) {
		super(builder);
		// Only the element is copied here; the rest of the builder state is handled by the
		// LogicalOpException constructor.
		this.opElement = builder.opElement;
	}

}
