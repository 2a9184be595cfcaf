// Stand-in for a Residence claim.
package com.bekvon.bukkit.residence.protection;

public class ClaimedResidence {
}
