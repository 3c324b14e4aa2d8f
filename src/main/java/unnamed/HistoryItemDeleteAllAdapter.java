package unnamed;

public final class HistoryItemDeleteAllAdapter extends j80 {

	@Override
	public final String c() {
		// No WHERE clause, so every history row goes.
		return "DELETE FROM HistoryItem";
	}

	public HistoryItemDeleteAllAdapter(z50 database) {
		super(database);
	}
}
