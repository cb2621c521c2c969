/*
 * Shows a paged list of items the player can buy, each tagged with its buy price, and opens a
 * quantity menu for the clicked item's material. The quantity menu holds a material and a count
 * that starts at zero. Each plus or minus button changes the count and then opens a fresh quantity
 * menu, so every button is rebuilt from the new count, including the confirm button and its cached
 * prices. The viewer's account is read once per quantity menu and shared by the profile and
 * confirm buttons. Confirming checks the amount, free space and balance, then schedules delivery
 * in stacks of 64 and debits the account at the end of that task.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.PlayerUtil;
import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.lib.fo.menu.button.Button;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.bank.messages.Messages;

/**
 * Paged menu over the items offered for purchase; the paging framework draws each entry through
 * convertToItemStack and reports clicks through onPageClick.
 */
public class BuyListMenu extends MenuPagged<ItemStack> {

    public BuyListMenu(Iterable<ItemStack> pages) {
        super(pages);
        setTitle("Buy Menu");
        
    }

    /**
     * Copies the given item into an icon with one lore line showing its per-unit buy price, which
     * is looked up by the item's material; item tags are hidden.
     */
    protected ItemStack buildItem(ItemStack item) {
        final double price = BuyPriceData.getInstance(CompMaterial.fromMaterial(item.getType())).getPrice();
        return ItemCreator.of(item)
        .lore("Click To Buy | Price: $"+EconomyFormat.formatMoney(price))
        .hideTags(true).build().make();
    }

    /**
     * The click type is not used, so every kind of click opens the same menu, always starting the
     * count at zero for the clicked item's material.
     */
    protected void openBuyMenu(Player player, ItemStack itemStack, ClickType type) {
        final BuyQuantityMenu menu = new BuyQuantityMenu(CompMaterial.fromMaterial(itemStack.getType()), 0);
        menu.displayTo(player);
    }

    
    /*
     * QUANTITY MENU --------------------------
     */

    public class BuyQuantityMenu extends Menu {

        /**
         * Buttons of the 45-slot quantity menu, each built once in the constructor; getItemAt
         * places every one at a fixed slot.
         */
        private final Button profileButton;
        private final Button infoButton;

        private final Button addOneButton;
        private final Button addTenButton;
        private final Button removeOneButton;

        private final Button addSixtyFourButton;
        private final Button removeSixtyFourButton;
        private final Button removeTenButton;

        private final Button confirmButton;


        /**
         * Material being bought and the chosen count; each button passes both on to the next
         * quantity menu it opens.
         */
        private CompMaterial material;
        private int amount;
        
        /**
         * Builds every button once, with the material and amount fixed for this instance; a count
         * change is shown by opening a new instance rather than by redrawing this one.
         */
        public BuyQuantityMenu(CompMaterial material, int amount) {
            // Passes the enclosing list menu as this menu's parent.
            super(BuyListMenu.this);
            // Five rows of nine slots, indices 0 to 44, so every slot used in getItemAt (4, 19 to
            // 25 and 40) fits.
            setSize(5*9);
            // Set start values
            this.amount = amount;
            this.material = material;

            // Get viewer of the parent list menu
            final Player viewer = BuyListMenu.this.getViewer();

            // Get Profile 
            final EconomyAccount account = EconomyAccount.getAccount(viewer);

            // The title is built from the material name: for example OAK_LOG becomes "oak log Buy
            // Menu" before it is passed to toTitleCase.
            setTitle(EconomyFormat.toTitleCase(getMaterial().name().replace("_", " ").toLowerCase() + " Buy Menu"));

            // Display-only button: clicks are ignored, and the balance is read again each time the
            // icon is built, so it shows the account as it is at render time.
            this.profileButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                }

                @Override
                public ItemStack getItem() {
                    // Get their balance
                    final double balance = account.getBalance();
                    return InventoryItems.createWoolButton(
                        account.getProfileIcon(), viewer.getName()+"'s Profile",
                        new String[] {
                            "",
                            "Your Balance: $"+EconomyFormat.formatMoney(balance)
                        }).build().make();
                }
            };
            
            // Display-only summary of the material, its current per-unit buy price and the count
            // this menu was opened with.
            this.infoButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                }

                @Override
                public ItemStack getItem() {
                    
                    BuyPriceData config = BuyPriceData.getInstance(getMaterial());

                    return ItemCreator.of(getMaterial(),
                    "Item Being Bought",
                    "",
                    "Item: "+getMaterial().name(),
                    "Price Per Unit: $"+EconomyFormat.formatMoney(config.getPrice()),
                    "Quantity: x"+getAmount()
                    ).build().make();
                }
                
            };

            // Each plus button raises the count and reopens a new quantity menu at the new value,
            // so the info and confirm icons show the new quantity and total.
            this.addOneButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Add to amount
                    setAmount(getAmount() + 1);
                    new BuyQuantityMenu(getMaterial(), getAmount()).displayTo(player);
                }

                @Override
                public ItemStack getItem() {
                    // The first argument is the step shown on the icon; the same step is applied
                    // in onClickedInMenu above, so the two must be changed together.
                    return InventoryItems.createAmountIcon(1,
                        "&a&l+1",
                        new String[] {
                            "",
                            "Add 1 To The Amount",
                            "Being Bought Of "+EconomyFormat.toTitleCase(getMaterial().name().toLowerCase().replaceAll("_", " "))
                        });

                    
                }
            };

            this.addTenButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Add to amount
                    setAmount(getAmount() + 10);
                    new BuyQuantityMenu(getMaterial(), getAmount()).displayTo(player);
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(10,
                        "&a&l+10",
                        new String[] {
                            "",
                            "Add 10 To The Amount",
                            "Being Bought Of "+EconomyFormat.toTitleCase(getMaterial().name().toLowerCase().replaceAll("_", " "))
                        });
                }
            };

            // Adds a full stack per click; for example two clicks from 0 give 128.
            this.addSixtyFourButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Add to amount
                    setAmount(getAmount() + 64);
                    new BuyQuantityMenu(getMaterial(), getAmount()).displayTo(player);
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(64,
                        "&a&l+64",
                        new String[] {
                            "",
                            "Add 10 To The Amount",
                            "Being Bought Of "+EconomyFormat.toTitleCase(getMaterial().name().toLowerCase().replaceAll("_", " "))
                        });

                    
                }
            };

            // Ignored when the count is already zero, so the count never goes negative and no new
            // menu is opened.
            this.removeOneButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Subtract from amount
                    if(getAmount() >= 1) {
                        setAmount(getAmount() - 1);
                        new BuyQuantityMenu(getMaterial(), getAmount()).displayTo(player);
                    }
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(-1,
                        "&c&l-1",
                        new String[] {
                            "",
                            "Subtract 1 To The Amount",
                            "Being Bought Of "+EconomyFormat.toTitleCase(getMaterial().name().toLowerCase().replaceAll("_", " "))
                        });

                    
                }
            };

            // Takes ten off but clamps at zero: from 7 it gives max(0, -3) = 0. Like the other
            // minus buttons, it is ignored at 0.
            this.removeTenButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Subtract from amount, never below zero
                    if(getAmount() >= 1) {
                        setAmount(Math.max(0, getAmount() - 10));
                        new BuyQuantityMenu(getMaterial(), getAmount()).displayTo(player);
                    }
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(-10,
                        "&c&l-10",
                        new String[] {
                            "",
                            "Subtract 10 To The Amount",
                            "Being Bought Of "+EconomyFormat.toTitleCase(getMaterial().name().toLowerCase().replaceAll("_", " "))
                        });

                    
                }
            };

            // Same clamp with a step of 64: from 100 the count becomes 36, and from 40 it becomes
            // 0.
            this.removeSixtyFourButton = new Button() {

                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Subtract from amount, never below zero
                    if(getAmount() >= 1) {
                        setAmount(Math.max(0, getAmount() - 64));
                        new BuyQuantityMenu(getMaterial(), getAmount()).displayTo(player);
                    }
                }

                @Override
                public ItemStack getItem() {
                    return InventoryItems.createAmountIcon(-64,
                        "&c&l-64",
                        new String[] {
                            "",
                            "Subtract 64 To The Amount",
                            "Being Bought Of "+EconomyFormat.toTitleCase(getMaterial().name().toLowerCase().replaceAll("_", " "))
                        });

                    
                }
            };

            // Confirm button. Its fields are set when this quantity menu is built, so price, total
            // and affordability stay fixed for this instance; they match its count because every
            // count change opens a new menu.
            this.confirmButton = new Button() {

                final BuyPriceData priceConfig = BuyPriceData.getInstance(getMaterial());
                final double pricePerUnit = priceConfig.getPrice();
                // Total for the whole order; for example 150 units at 2.5 each gives 375.
                final double totalPrice = priceConfig.getPrice() * getAmount();

                final double balance = account.getBalance();
                // Only decides how the icon looks; the click handler checks the live balance
                // again.
                final boolean canAfford = balance >= this.totalPrice;
                
                @Override
                public void onClickedInMenu(Player player, Menu menu, ClickType type) {
                    // Check for amount
                    if(getAmount() == 0) {
                       // A zero count is rejected with a message, and the menu stays open.
                       Messenger.error(player, Messages.Buy.Inventory.InventoryDetails.getNoAmount());
                    } else {
                        // Check for spaceee

                        final PlayerInventory inventory = player.getInventory();
                        // Counts free slots among indices 0 to 35, the main storage and hotbar of
                        // a player inventory; armour and offhand slots are not counted.
                        int emptySlots = 0;

                        for(int i = 0; i < 36; i++) {
                            final ItemStack storageItem = inventory.getItem(i);
                            
                            // Check
                            if(storageItem != null && storageItem.getType() != Material.AIR) {
                                // Nothing
                            } else {
                                emptySlots++;
                            }
                        }

                        // The space rule assumes each free slot takes one stack of 64 and ignores
                        // partial stacks of the same item. For example, 150 units need 3 free
                        // slots (192 >= 150), so 2 free slots (128) are refused.
                        if(emptySlots != 0 && player.getInventory().firstEmpty() != -1 && emptySlots * 64 >= getAmount()) {
                            // CAN BUY
                            if(account.getBalance() >= this.totalPrice) {
                                // Buy
                                Common.runLater(() -> {
                                    // Recheck the balance at the moment of purchase
                                    if(account.getBalance() < this.totalPrice) {
                                        Messenger.error(player, Messages.Balance.BalanceDetails.getNotEnough());
                                        player.closeInventory();
                                        return;
                                    }

                                    // Create item of this section
                                    final ItemStack subStack = ItemCreator.of(getMaterial()).build().make();

                                    // Splits the order into stacks of at most 64, reusing one
                                    // ItemStack; 150 is handed over as 64, 64 and 22 in three
                                    // passes.
                                    int amount = getAmount();

                                    // Repeat
                                    while(amount != 0) {
                                        if(amount >= 64) {
                                            // Remove amount
                                            amount -= 64;

                                            // Set amount
                                            subStack.setAmount(64);
                                        } else {
                                            // Set at remaining amount
                                            subStack.setAmount(amount);

                                            // Remove all
                                            amount = 0;
                                        }

                                        // Give this stack
                                        PlayerUtil.addItems(player.getInventory(), subStack);

                                        // Close inventory
                                        player.closeInventory();
                                    }

                                    // Send it
                                    Messenger.success(player, Messages.Buy.Inventory.boughtMessage(getMaterial(), getAmount()));

                                    // The account is debited only after every stack has been
                                    // handed over and the message sent, using the total fixed when
                                    // this menu was built.
                                    account.subBalance(this.totalPrice);
                                });
                                
                            } else {
                                // This first balance check fails at once, without scheduling
                                // anything.
                                Messenger.error(player, Messages.Balance.BalanceDetails.getNotEnough());
                                player.closeInventory();
                            }
                           
                        } else {
                            // CANNOT BUY
                            Messenger.error(player, Messages.Buy.Inventory.InventoryDetails.getFullInventory());
                            // Both too little space and the lack of any free slot end here with
                            // the inventory-full message.
                            player.closeInventory();
                        }
                    }

                }

                @Override
                public ItemStack getItem() {
                    // The lore lists quantity, unit price and total, followed by one status line.
                    final Collection<String> lores = new ArrayList<>();
                    String title = "&l&7Click To Confirm Purchase &r&7(Details Below)";


                    // Add details
                    lores.add("");
                    lores.add("Quantity: "+getAmount());
                    lores.add("Price Per Unit $"+EconomyFormat.formatMoney(pricePerUnit));
                    lores.add("Total Price: $"+EconomyFormat.formatMoney(totalPrice));

                    // A zero count is checked first, so an empty order shows the prompt even when
                    // the player could afford it. The same two conditions pick the icon below: a
                    // barrier when the count is zero or the order is unaffordable, otherwise a
                    // dark green wool button.
                    lores.add(
                        getAmount() == 0 ? "&lPlease Select An Amount" : 
                        canAfford ? "&a&lCLICK TO CONFIRM PURCHASE" : "&4&lYOU DON'T HAVE ENOUGH BALANCE");
                    
                    // Get item for this material
                    return getAmount() == 0 || !canAfford ? ItemCreator.of(CompMaterial.BARRIER).name(title).lores(lores).build().make() : InventoryItems.createWoolButton(
                        CompColor.DARK_GREEN,
                        title,
                        new String[0]
                    ).lores(lores).build().make();
                }
                
            };

        }

        /**
         * Fixed layout: profile at top centre (4), info at the centre of row three (22) with the
         * plus buttons to its left (19 to 21) and the minus buttons to its right (23 to 25), and
         * confirm at bottom centre (40); all other slots stay empty.
         */
        @Override
        public ItemStack getItemAt(int slot) {
            if(slot == 4) {
                return this.profileButton.getItem();
            } else if(slot == 22) {
                return this.infoButton.getItem();
            } else if(slot == 19) {
                return this.addOneButton.getItem();
            } else if(slot == 20) {
                return this.addTenButton.getItem();
            } else if(slot == 21) {
                return this.addSixtyFourButton.getItem();
            } else if(slot == 23) {
                return this.removeOneButton.getItem();
            } else if(slot == 24) {
                return this.removeTenButton.getItem();
            } else if(slot == 25) {
                return this.removeSixtyFourButton.getItem();
            } else if(slot == 40) {
                return this.confirmButton.getItem();
            }

            // No item in this slot
            return null;
        }

        /**
         * Accessors used by the buttons; setAmount changes this instance only, and the buttons
         * then pass the value on to a new menu.
         */
        public CompMaterial getMaterial() {
            return material;
        }

        public void setMaterial(CompMaterial material) {
            this.material = material;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        
    }
    
    /**
     * Routes list clicks to openBuyMenu.
     */
    @Override
    protected void onPageClick(Player player, ItemStack item, ClickType click) {
        openBuyMenu(player, item, click);
    }

    @Override
    protected ItemStack convertToItemStack(ItemStack item) {
        return buildItem(item);
    }

}
