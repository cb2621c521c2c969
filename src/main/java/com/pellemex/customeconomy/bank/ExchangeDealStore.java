/*
 * Keeps the list of exchange deal names under "Exchange_Deals.List" in data.db, through one
 * INSTANCE created when the class loads. addDeal and removeDeal change the list in place and save
 * the whole list.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.collection.SerializedMap;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDealStore extends YamlSectionConfig {

	private List<String> deals;
	
	static ExchangeDealStore INSTANCE = new ExchangeDealStore();

	protected ExchangeDealStore() {
		super("Exchange_Deals");
		loadConfiguration(NO_DEFAULT, "data.db");
	}

    /**
     * Hands out a copy, so callers can iterate while deals are added or removed.
     */
    public List<String> getDealsCopy() {
        return new ArrayList<>(deals);
    }

	/**
	 * A duplicate name is not added again, but the list is still saved.
	 */
	public void addDeal(String name) {
		if (!deals.contains(name)) {
			deals.add(name);
		}
		save("List", deals);
	}

	/**
	 * Removing a name that is not there changes nothing except the save.
	 */
	public void removeDeal(String name) {
		deals.remove(name);
		save("List", deals);
	}
	
    @Override
    protected void onLoadFinish() {
        this.deals = getStringList("List");
    }

	@Override
	public SerializedMap serialize() {
		return SerializedMap.ofArray("List", deals);
	}

	public List<String> getDeals() {
		return deals;
	}

	public static ExchangeDealStore getInstance() {
		return INSTANCE;
	}

}
