/*
 * Lets a player sell items for balance through two menus. SellMenu pages through the given
 * ItemStacks and shows each one with its sell price from SellPriceData; clicking an item opens an
 * AmountMenu for that material, starting at zero. The step buttons change the amount and then open
 * a fresh AmountMenu, because the confirm button fixes its total and owned count when it is built.
 * Confirming recounts the player's items, removes them, and credits price times amount to the
 * EconomyAccount of the SellMenu's viewer.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.lib.fo.menu.button.Button;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class SellMenu extends MenuPagged<ItemStack> {

    public SellMenu(Iterable<ItemStack> pages) {
        super(pages);

        setTitle("Sell Menu");
    }

    /**
     * Looks up the price by the item's material; the lore shows the price of a single unit,
     * whatever the stack size of the item.
     */
    protected ItemStack createSellItem(ItemStack item) {
        final SellPriceData sellPrice = SellPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));
        final double price = sellPrice.getPrice();
        return ItemCreator.of(item).lore("Click To Sell | You Will Receive: $" + EconomyFormat.formatMoney(price)).hideTags(true).build().make();
    }

    /**
     * The click type is ignored, and selling always starts from an amount of 0.
     */
    protected void openAmountMenu(final Player player, ItemStack item, ClickType click) {
        new AmountMenu(CompMaterial.fromMaterial(item.getType()), 0).displayTo(player);
    }

    @Override
    protected void onPageClick(Player viewer, ItemStack item, ClickType clickType) {
        openAmountMenu(viewer, item, clickType);
    }

    @Override
    protected ItemStack convertToItemStack(ItemStack item) {
        return createSellItem(item);
    }

    /**
     * A five-row menu for choosing how many units of one material to sell; amount is the only
     * state the step buttons change.
     */
    public class AmountMenu extends Menu {

        private final Button profileButton;
        private final Button itemButton;
        private final Button addOneButton;
        private final Button addTenButton;
        private final Button subtractOneButton;
        private final Button addSixtyFourButton;
        private final Button subtractSixtyFourButton;
        private final Button subtractTenButton;
        private final Button confirmButton;

        private CompMaterial material;
        private int amount;

        public AmountMenu(CompMaterial material, int defAmount) {
            super(SellMenu.this);

            this.setSize(9 * 5);
            // amount and material must be set before the buttons below are built, because the
            // confirm button reads getAmount and getMaterial in its field initialisers; if they
            // were set later, material would still be null and the total would use an amount of 0.
            this.amount = defAmount;
            this.material = material;


            // viewer and account are taken from the enclosing SellMenu, also for AmountMenus
            // opened from a step button, so the balance that is shown and credited always belongs
            // to that viewer's account.
            final Player viewer = SellMenu.this.getViewer();
            final EconomyAccount account = EconomyAccount.getAccount(viewer);
            // Underscores are removed rather than turned into spaces before title-casing, so
            // DIAMOND_ORE becomes diamondore plus " Sell Menu"; the step buttons' lore replaces
            // underscores with spaces instead.
            this.setTitle(EconomyFormat.toTitleCase(getMaterial().name().replace("_", "").toLowerCase() + " Sell Menu"));

            profileButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                }

                @Override
                public ItemStack getItem() {
                    // Display only, since the click handler is empty; the balance is read again
                    // each time the icon is built.
                    return InventoryItems.createSkullButton(
                            account.getSkullHash(),
                            viewer.getName() + "'s Profile",
                            new String[]{"",
                                    "Your Balance: $" + EconomyFormat.formatMoney(account.getBalance())});
                }
            };

            itemButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                }

                @Override
                public ItemStack getItem() {
                    // Price and quantity are read each time the icon is drawn, so the icon
                    // reflects the amount this menu was opened with.
                    final SellPriceData sellPrice = SellPriceData.getInstance(getMaterial());
                    return ItemCreator.of(getMaterial(),
                            "Item Being Sold",
                            "",
                            "Item: " + getMaterial().name(),
                            "Price Per Unit: $" + EconomyFormat.formatMoney(sellPrice.getPrice()),
                            "Quantity: x" + getAmount()).build().make();
                }
            };

            addOneButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    // The new amount is shown by opening a new AmountMenu instead of redrawing
                    // this one, which also rebuilds the confirm button's total. There is no upper
                    // limit: for example, 0 becomes 1, and then 11 after +10.
                    setAmount(getAmount() + 1);
                    new AmountMenu(getMaterial(), getAmount()).displayTo(player);
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(1, "&a&l+1", new String[]{
                            "",
                            "Add 1 To The Amount",
                            "Being Sold Of " + EconomyFormat.toTitleCase(getMaterial().name()
                                    .toLowerCase().replaceAll("_", " "))});
                }
            };

            addTenButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    // Same pattern as the +1 button, with a step of 10.
                    setAmount(getAmount() + 10);
                    new AmountMenu(getMaterial(), getAmount()).displayTo(player);
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(10, "&a&l+10", new String[]{
                            "",
                            "Add 10 To The Amount",
                            "Being Sold Of " + EconomyFormat.toTitleCase(getMaterial().name()
                                    .toLowerCase().replaceAll("_", " "))});
                }
            };

            addSixtyFourButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    setAmount(getAmount() + 64);
                    new AmountMenu(getMaterial(), getAmount()).displayTo(player);
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(64, "&a&l+64", new String[]{
                            "",
                            "Add 64 To The Amount",
                            "Being Sold Of " + EconomyFormat.toTitleCase(getMaterial().name()
                                    .toLowerCase().replaceAll("_", " "))});
                }
            };

            subtractOneButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    // The guard keeps the amount from going negative: at 0 the click does nothing
                    // and no new menu is opened.
                    if (getAmount() >= 1) {
                        setAmount(getAmount() - 1);
                        new AmountMenu(getMaterial(), getAmount()).displayTo(player);
                    }
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(-1, "&c&l-1", new String[]{
                            "",
                            "Subtract 1 To The Amount",
                            "Being Sold Of " + EconomyFormat.toTitleCase(getMaterial().name()
                                    .toLowerCase().replaceAll("_", " "))});
                }
            };

            subtractTenButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    // With fewer than 10 selected, the click is ignored instead of clamping to 0,
                    // so for example 7 stays 7.
                    if (getAmount() >= 10) {
                        setAmount(getAmount() - 10);
                        new AmountMenu(getMaterial(), getAmount()).displayTo(player);
                    }
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(-10, "&c&l-10", new String[]{
                            "",
                            "Subtract 10 To The Amount",
                            "Being Sold Of " + EconomyFormat.toTitleCase(getMaterial().name()
                                    .toLowerCase().replaceAll("_", " "))});
                }
            };

            subtractSixtyFourButton = new Button() {
                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    // Same rule with a step of 64: 100 becomes 36, while 63 stays unchanged.
                    if (getAmount() >= 64) {
                        setAmount(getAmount() - 64);
                        new AmountMenu(getMaterial(), getAmount()).displayTo(player);
                    }
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(-64, "&c&l-64", new String[]{
                            "",
                            "Subtract 64 To The Amount",
                            "Being Sold Of " + EconomyFormat.toTitleCase(getMaterial().name()
                                    .toLowerCase().replaceAll("_", " "))});
                }
            };

            confirmButton = new Button() {
                // These initialisers run once, while the AmountMenu is being constructed, so total
                // and owned are snapshots for the amount given to the constructor; for example, a
                // price of 2.5 and an amount of 10 give a total of 25.0.
                final SellPriceData sellPrice = SellPriceData.getInstance(getMaterial());
                final double pricePerUnit = sellPrice.getPrice();
                final double total = sellPrice.getPrice() * getAmount();
                // owned counts the viewer's items at build time and only drives the lore; the
                // click handler counts again.
                final int owned = InventoryItems.countCompItems(viewer, getMaterial());

                @Override
                public void onClickedInMenu(final Player player, final Menu menu, final ClickType clickType) {
                    // The count is taken again at click time because the inventory may have
                    // changed since the menu was built.
                    final int available = InventoryItems.countCompItems(player, getMaterial());

                    if (getAmount() == 0)
                        Messenger.error(player, Messages.Buy.Inventory.InventoryDetails.getNoAmount());

                    else if (available >= getAmount()) {
                        // The items are removed and the menu closed before the balance is credited
                        // with the total computed at construction.
                        InventoryItems.takeCompItems(player, getMaterial(), getAmount());
                        player.closeInventory();

                        Messenger.success(player, Messages.Earnings.Sale.earningsMessage(
                                getMaterial(), getAmount(), total));

                        account.addBalance(total);
                    } else {
                        // The error reports the shortfall: asking for 64 while holding 40 reports
                        // 24, and nothing is taken or paid.
                        Messenger.error(player, Messages.Earnings.Sale.SaleDetails.SaleQuantity.quantityMessage(
                                getMaterial(), getAmount() - available));
                        player.closeInventory();
                    }
                }

                @Override
                public ItemStack getItem() {
                    final Collection<String> lores = new ArrayList<>();
                    final String details = "&l&7Click To Confirm &r&7(Details Below)";
                    lores.add("");
                    lores.add("Quantity: " + getAmount());
                    lores.add("Price Per Unit $" + EconomyFormat.formatMoney(pricePerUnit));
                    lores.add("Total Earning: $" + EconomyFormat.formatMoney(total));
                    // The status line picks one of three texts: a prompt when the amount is 0, a
                    // confirm hint when the build-time count covers the amount, and otherwise a
                    // not-enough warning naming the material.
                    lores.add(getAmount() == 0 ? "&lPlease Select An Amount" : owned >= getAmount()
                            ? "&a&lCLICK TO CONFIRM" : "&c&lYOU DONT HAVE ENOUGH " + getMaterial().name().toUpperCase());

                    // A barrier icon marks an amount of 0; any other amount gets a dark green wool
                    // button with the same lore.
                    return getAmount() == 0 ? ItemCreator.of(CompMaterial.BARRIER).name(details).lores(lores).build().make() :
                            InventoryItems.createWoolButton(CompColor.DARK_GREEN, details).lores(lores).build().make();
                }
            };
        }

        /**
         * Places the icons in the 45-slot inventory: the profile at the top centre; the item in
         * the middle of the third row, with the add buttons in slots 19 to 21 to its left and the
         * subtract buttons in slots 23 to 25 to its right; and confirm at slot 40, the centre of
         * the bottom row.
         */
        @Override
        public ItemStack getItemAt(int slot) {
            if (slot == 4)
                return profileButton.getItem();

            if (slot == 22)
                return itemButton.getItem();

            if (slot == 19)
                return addOneButton.getItem();

            if (slot == 20)
                return addTenButton.getItem();

            if (slot == 21)
                return addSixtyFourButton.getItem();

            if (slot == 23)
                return subtractOneButton.getItem();

            if (slot == 24)
                return subtractTenButton.getItem();

            if (slot == 25)
                return subtractSixtyFourButton.getItem();

            if (slot == 40)
                return confirmButton.getItem();

            // Every other slot is left empty.
            return null;
        }

        public CompMaterial getMaterial() {
            return material;
        }

        public void setMaterial(CompMaterial material) {
            this.material = material;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * No bounds are checked here; the subtract buttons do their own check before calling it.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
